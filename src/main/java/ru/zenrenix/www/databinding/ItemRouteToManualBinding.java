/*
 * Binds the item_route_to_manual layout, which uses the same three ids as item_check_gps:
 * image_arrow, image_help and text_title under a ConstraintLayout root. inflate loads and
 * optionally attaches the tree. bind then resolves the three ids in that order and returns a
 * holder only when each is found. Otherwise it throws, naming the first one missing.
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

import ru.zenrenix.www.R;

public final class ItemRouteToManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageHelp;

  @NonNull
  public final TextView textTitle;

  private ItemRouteToManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageArrow, @NonNull ImageView imageHelp, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageHelp = imageHelp;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteToManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteToManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater. The parent
    // argument here only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_route_to_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteToManualBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order decides which error is reported. A layout lacking both image_help and
    // text_title yields a message naming image_help, since its check breaks out first.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_help;
      ImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemRouteToManualBinding((ConstraintLayout) rootView, imageArrow, imageHelp,
          textTitle);
    }
    // Reached only through a break, so id is always one of the three lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
