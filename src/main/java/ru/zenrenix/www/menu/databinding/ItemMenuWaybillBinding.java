/*
 * Collects the views of the item_menu_waybill layout: two buttons, an image, a progress bar and a
 * text view under a ConstraintLayout root. inflate turns the layout into a view tree and passes
 * the root to bind. bind resolves every child by ID, in order, before calling the private
 * constructor, so no field of a returned binding is null. If any child is absent, bind throws a
 * NullPointerException whose message carries that child's resource name.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ItemMenuWaybillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLoad;

  @NonNull
  public final Button buttonOpen;

  @NonNull
  public final ImageView imageLoad;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textName;

  private ItemMenuWaybillBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLoad,
      @NonNull Button buttonOpen, @NonNull ImageView imageLoad,
      @NonNull ProgressBar progressLoading, @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonLoad = buttonLoad;
    this.buttonOpen = buttonOpen;
    this.imageLoad = imageLoad;
    this.progressLoading = progressLoading;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuWaybillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuWaybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_waybill, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuWaybillBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // First lookup: if button_load is absent, the error names it even when later views are also
      // absent.
      id = R.id.button_load;
      Button buttonLoad = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoad == null) {
        break missingId;
      }

      id = R.id.button_open;
      Button buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.image_load;
      ImageView imageLoad = ViewBindings.findChildViewById(rootView, id);
      if (imageLoad == null) {
        break missingId;
      }

      // Example: with both buttons and image_load present but progress_loading absent, id equals
      // R.id.progress_loading at the break, and text_name is never searched.
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a ConstraintLayout or the cast throws.
      return new ItemMenuWaybillBinding((ConstraintLayout) rootView, buttonLoad, buttonOpen,
          imageLoad, progressLoading, textName);
    }
    // getResourceName maps the numeric ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
