/*
 * Inflates or wraps the waybill status layout and looks up its five child views, two images and
 * three texts, keeping them as public fields for callers to fill. Both inflate overloads end in
 * bind, which checks the ids one after another and throws on the first one it cannot find. So a
 * constructed binding never holds a null view.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.R;

public final class WaybillStatusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageEndIcon;

  public final ImageView imageStartIcon;

  public final TextView textComment;

  public final TextView textName;

  public final TextView textStatus;

  /**
   * Private, so instances come only from bind, which has already found every view it passes in.
   */
  private WaybillStatusBinding(ConstraintLayout rootView, ImageView imageEndIcon,
      ImageView imageStartIcon, TextView textComment, TextView textName,
      TextView textStatus) {
    this.rootView = rootView;
    this.imageEndIcon = imageEndIcon;
    this.imageStartIcon = imageStartIcon;
    this.textComment = textComment;
    this.textName = textName;
    this.textStatus = textStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not added
   * anywhere.
   */
  public static WaybillStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WaybillStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent that LayoutInflater returns when it attaches. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.waybill_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaybillStatusBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below; reaching the
    // return means all five lookups succeeded.
    missingId: {
      id = R.id.image_end_icon;
      ImageView imageEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageEndIcon == null) {
        break missingId;
      }

      id = R.id.image_start_icon;
      ImageView imageStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageStartIcon == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding any other root view
      // throws ClassCastException.
      return new WaybillStatusBinding((ConstraintLayout) rootView, imageEndIcon, imageStartIcon,
          textComment, textName, textStatus);
    }
    // Example: if image_start_icon is absent, id still equals R.id.image_start_icon, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
