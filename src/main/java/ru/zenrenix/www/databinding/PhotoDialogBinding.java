/*
 * Binds the photo_dialog layout, rooted in a LinearLayout, to typed fields for its three
 * SimpleButtons, image, photo container, toolbar and two texts. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks all eight child views in a fixed order and either
 * returns a complete binding or throws, naming the first absent view.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.view.LegacyCenteredToolbar;
import ru.zenrenix.www.view.SimpleButton;

public final class PhotoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleButton btnOk;

  @NonNull
  public final SimpleButton btnRemake;

  @NonNull
  public final SimpleButton btnSend;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final LegacyCenteredToolbar photoDialogToolbar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private PhotoDialogBinding(@NonNull LinearLayout rootView, @NonNull SimpleButton btnOk,
      @NonNull SimpleButton btnRemake, @NonNull SimpleButton btnSend, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout layoutPhoto, @NonNull LegacyCenteredToolbar photoDialogToolbar,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnRemake = btnRemake;
    this.btnSend = btnSend;
    this.ivPhoto = ivPhoto;
    this.layoutPhoto = layoutPhoto;
    this.photoDialogToolbar = photoDialogToolbar;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because inflating detached returns the inflated root
    // itself, which bind needs. Attaching is then done separately.
    View root = inflater.inflate(R.layout.photo_dialog, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Because id is updated before each lookup, the break carries the first missing id. With
    // btn_send and tv_title both absent, the message names btn_send.
    missingId: {
      id = R.id.btn_ok;
      SimpleButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_remake;
      SimpleButton btnRemake = ViewBindings.findChildViewById(rootView, id);
      if (btnRemake == null) {
        break missingId;
      }

      id = R.id.btn_send;
      SimpleButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      LinearLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.photo_dialog_toolbar;
      LegacyCenteredToolbar photoDialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (photoDialogToolbar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only if all eight lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PhotoDialogBinding((LinearLayout) rootView, btnOk, btnRemake, btnSend, ivPhoto,
          layoutPhoto, photoDialogToolbar, tvText, tvTitle);
    }
    // getResourceName gives the full package:id/entry name, so the NullPointerException message
    // identifies the view, for example one ending in id/iv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
