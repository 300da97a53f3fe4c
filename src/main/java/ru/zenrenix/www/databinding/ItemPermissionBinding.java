/*
 * Holds the views of the item_permission layout: a ConstraintLayout root with an arrow image, a
 * warning image, a MaterialDivider and a title text. Control runs through inflate, an optional
 * addView on the given parent, then bind, which resolves each of the four ids under the root in
 * turn. A binding exists only after all four lookups succeed. The first failure stops the sequence
 * and raises an exception naming that id.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.R;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageWarning;

  @NonNull
  public final MaterialDivider permissionDivider;

  @NonNull
  public final TextView textPermissionTitle;

  private ItemPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageArrow,
      @NonNull ImageView imageWarning, @NonNull MaterialDivider permissionDivider,
      @NonNull TextView textPermissionTitle) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageWarning = imageWarning;
    this.permissionDivider = permissionDivider;
    this.textPermissionTitle = textPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view stays unattached until the
    // check below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example of the early exit: if image_arrow and image_warning resolve but permission_divider
    // is absent, the third check breaks out with id set to R.id.permission_divider.
    // text_permission_title is then never searched.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_warning;
      ImageView imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      id = R.id.permission_divider;
      // The result is typed by the local variable. If the view with this id is not a
      // MaterialDivider, the assignment throws ClassCastException rather than breaking out to the
      // missing-id message.
      MaterialDivider permissionDivider = ViewBindings.findChildViewById(rootView, id);
      if (permissionDivider == null) {
        break missingId;
      }

      id = R.id.text_permission_title;
      TextView textPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionTitle == null) {
        break missingId;
      }

      return new ItemPermissionBinding((ConstraintLayout) rootView, imageArrow, imageWarning,
          permissionDivider, textPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
