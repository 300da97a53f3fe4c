/*
 * Binds the views of the address_view_finish layout to typed fields. inflate builds the view tree
 * from the layout and passes its root to bind, which looks up each required child by id and builds
 * the binding only when every one is found. The root ConstraintLayout is returned by getRoot and
 * also stored as layout_2. If a required child is absent, bind throws a NullPointerException
 * naming the resource id it could not find.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.R;

/**
 * View binding for R.layout.address_view_finish; the root ConstraintLayout is also exposed as
 * layout_2.
 */
public final class AddressViewFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textAddressCity;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View topLine;

  private AddressViewFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull View bottomSpace, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layout_2,
      @NonNull TextView textAddress, @NonNull TextView textAddressCity, @NonNull TextView textTitle,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomSpace = bottomSpace;
    this.button = button;
    this.imageView = imageView;
    this.layout_2 = layout_2;
    this.textAddress = textAddress;
    this.textAddressCity = textAddressCity;
    this.textTitle = textTitle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressViewFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressViewFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so that the parent's layout params apply, but adds the view only
    // when attachToParent is set. This way the returned root is always the layout's own root,
    // never the parent.
    View root = inflater.inflate(R.layout.address_view_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressViewFinishBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break the error message names the first view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and the return is
    // reached only when all eight children are found.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another class fails here with a
      // ClassCastException rather than the missing-id error.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_address_city;
      TextView textAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (textAddressCity == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new AddressViewFinishBinding((ConstraintLayout) rootView, bottomLine, bottomSpace,
          button, imageView, layout2, textAddress, textAddressCity, textTitle, topLine);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
