/*
 * Binds the photo_list_item layout, whose root LinearLayout doubles as mainLayout, to typed fields
 * for an image, a text container, a progress bar and two texts. bind looks up five child views in
 * order and throws, naming the first one that is absent.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class PhotoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout linearLayoutText;

  /**
   * The root itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private PhotoListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout linearLayoutText, @NonNull LinearLayout mainLayout,
      @NonNull ProgressBar pbSend, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.linearLayoutText = linearLayoutText;
    this.mainLayout = mainLayout;
    this.pbSend = pbSend;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root view is returned. Attaching, if asked, happens
    // afterwards through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing view in the
    // order iv_photo, linearLayoutText, pb_send, tv_status, tv_title.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayoutText;
      LinearLayout linearLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutText == null) {
        break missingId;
      }

      // Comes from casting the root, not from a lookup, and leaves id untouched. A
      // ClassCastException is thrown here if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.pb_send;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new PhotoListItemBinding((LinearLayout) rootView, ivPhoto, linearLayoutText, mainLayout,
          pbSend, tvStatus, tvTitle);
    }
    // Builds the message from the full resource name, for example one ending in id/pb_send when
    // the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
