/*
 * Binds the photo_report_item layout, rooted in a CardView, to typed fields for a SimpleButton, a
 * RelativeLayout, an edit image, two texts and the card itself. bind looks up the five child views
 * in a fixed order, takes the card from the root, and throws, naming the first missing child.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

public final class PhotoReportItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleButton btnPhotoView;

  @NonNull
  public final RelativeLayout cardPhoto;

  /**
   * The same CardView instance as rootView.
   */
  @NonNull
  public final CardView cardViewPhoto;

  @NonNull
  public final AppCompatImageView imagePhotoEdit;

  @NonNull
  public final TextView textBadAngle;

  @NonNull
  public final TextView textPhotoView;

  private PhotoReportItemBinding(@NonNull CardView rootView, @NonNull SimpleButton btnPhotoView,
      @NonNull RelativeLayout cardPhoto, @NonNull CardView cardViewPhoto,
      @NonNull AppCompatImageView imagePhotoEdit, @NonNull TextView textBadAngle,
      @NonNull TextView textPhotoView) {
    this.rootView = rootView;
    this.btnPhotoView = btnPhotoView;
    this.cardPhoto = cardPhoto;
    this.cardViewPhoto = cardViewPhoto;
    this.imagePhotoEdit = imagePhotoEdit;
    this.textBadAngle = textBadAngle;
    this.textPhotoView = textPhotoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root is returned for bind. A non-null parent still provides the
    // layout params, and attaching is handled below.
    View root = inflater.inflate(R.layout.photo_report_item, parent, false);
    // A null parent here with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoReportItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // id is set before every lookup, so a break carries the first missing id. With cardPhoto and
    // textPhotoView both absent, cardPhoto is reported.
    missingId: {
      id = R.id.btnPhotoView;
      SimpleButton btnPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoView == null) {
        break missingId;
      }

      id = R.id.cardPhoto;
      RelativeLayout cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      // Cast from the root rather than looked up. It throws ClassCastException if the root is not
      // a CardView, before the later views are checked.
      CardView cardViewPhoto = (CardView) rootView;

      id = R.id.imagePhotoEdit;
      AppCompatImageView imagePhotoEdit = ViewBindings.findChildViewById(rootView, id);
      if (imagePhotoEdit == null) {
        break missingId;
      }

      id = R.id.textBadAngle;
      TextView textBadAngle = ViewBindings.findChildViewById(rootView, id);
      if (textBadAngle == null) {
        break missingId;
      }

      id = R.id.textPhotoView;
      TextView textPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoView == null) {
        break missingId;
      }

      return new PhotoReportItemBinding((CardView) rootView, btnPhotoView, cardPhoto, cardViewPhoto,
          imagePhotoEdit, textBadAngle, textPhotoView);
    }
    // Resolves the id to its full name for the message, for example one ending in id/textBadAngle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
