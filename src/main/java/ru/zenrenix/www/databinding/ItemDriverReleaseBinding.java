/*
 * Gives typed access to the item_driver_release layout: a ConstraintLayout holding two images, a
 * title and a description. The inflate overloads load the layout and defer to bind. bind searches
 * the root for the four ids and builds the binding only if every one resolves. getRoot returns the
 * same root instance bind received, so callers add that view to their hierarchy.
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

public final class ItemDriverReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageReleaseType;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private ItemDriverReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageReleaseType, @NonNull ImageView imageView6,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageReleaseType = imageReleaseType;
    this.imageView6 = imageView6;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must not be null. It is used both for layout params
    // here and for addView below.
    View root = inflater.inflate(R.layout.item_driver_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverReleaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Ids are checked in the order image_release_type, imageView6, text_description, text_title.
    // The first absent one is reported and the rest are skipped. For instance, a layout missing
    // only text_title passes three checks before the fourth breaks out naming text_title.
    missingId: {
      id = R.id.image_release_type;
      ImageView imageReleaseType = ViewBindings.findChildViewById(rootView, id);
      if (imageReleaseType == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemDriverReleaseBinding((ConstraintLayout) rootView, imageReleaseType, imageView6,
          textDescription, textTitle);
    }
    // The name comes from the Resources of the bound view, giving the package:id/entry string used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
