/*
 * Gives typed access to the fragment_payment_qr_code layout: a ConstraintLayout holding a Barrier,
 * four ImageViews, a ProgressBar and three TextViews. inflate creates the tree and passes it to
 * bind. bind looks up all nine children by id, in a fixed order, and leaves at the first absent
 * one to throw an exception naming it. A returned binding therefore holds every view, ready for a
 * fragment that shows getRoot and drives the QR image, progress, status and texts through the
 * public fields.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentPaymentQrCodeBinding implements ViewBinding {
  /**
   * The root is held as ConstraintLayout because bind casts to it; another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing, yet it is a View with an id, so it is
   * looked up and required like the visible children.
   */
  @NonNull
  public final Barrier barrierText;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final ImageView imageRefresh;

  @NonNull
  public final ImageView imageSuccessCheck;

  @NonNull
  public final ProgressBar progressBarQr;

  @NonNull
  public final TextView textAskClient;

  @NonNull
  public final TextView textPaymentStatus;

  @NonNull
  public final TextView textTitle;

  private FragmentPaymentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierText, @NonNull ImageView imageError, @NonNull ImageView imageQrCode,
      @NonNull ImageView imageRefresh, @NonNull ImageView imageSuccessCheck,
      @NonNull ProgressBar progressBarQr, @NonNull TextView textAskClient,
      @NonNull TextView textPaymentStatus, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.barrierText = barrierText;
    this.imageError = imageError;
    this.imageQrCode = imageQrCode;
    this.imageRefresh = imageRefresh;
    this.imageSuccessCheck = imageSuccessCheck;
    this.progressBarQr = progressBarQr;
    this.textAskClient = textAskClient;
    this.textPaymentStatus = textPaymentStatus;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; it is added below only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentQrCodeBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in the order of the fields; if both image_refresh and text_title are missing,
      // the block exits at the fourth lookup and only image_refresh is reported.
      id = R.id.barrier_text;
      Barrier barrierText = ViewBindings.findChildViewById(rootView, id);
      if (barrierText == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.image_qr_code;
      ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.image_refresh;
      ImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.image_success_check;
      ImageView imageSuccessCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccessCheck == null) {
        break missingId;
      }

      id = R.id.progress_bar_qr;
      ProgressBar progressBarQr = ViewBindings.findChildViewById(rootView, id);
      if (progressBarQr == null) {
        break missingId;
      }

      id = R.id.text_ask_client;
      TextView textAskClient = ViewBindings.findChildViewById(rootView, id);
      if (textAskClient == null) {
        break missingId;
      }

      id = R.id.text_payment_status;
      TextView textPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here, so no field of the result is null.
      return new FragmentPaymentQrCodeBinding((ConstraintLayout) rootView, barrierText, imageError,
          imageQrCode, imageRefresh, imageSuccessCheck, progressBarQr, textAskClient,
          textPaymentStatus, textTitle);
    }
    // getResourceName converts the failed numeric id into a name of the form package:id/entry for
    // the message; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
