/*
 * Binds a ConstraintLayout panel of eight children: an image, a LinearLayout, a ProgressBar and
 * five text views, one of them an AppCompatTextView. Inflation hands the tree to bind, which looks
 * the eight ids up one after another and builds the binding only once all are present. The first
 * absent id ends the search and is reported by resource name in a NullPointerException, so a
 * returned binding has no null fields.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class CarReservationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewCar;

  @NonNull
  public final LinearLayout layoutCarInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textAboutCar;

  @NonNull
  public final TextView textAboutReservation;

  @NonNull
  public final TextView textCarColor;

  /**
   * Typed as AppCompatTextView, so the view under textCarNumber must be that class or a subclass.
   * Because the lookup is generic, a view of the wrong class fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final AppCompatTextView textCarNumber;

  @NonNull
  public final TextView textPeriod;

  private CarReservationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewCar, @NonNull LinearLayout layoutCarInfo,
      @NonNull ProgressBar progressBar, @NonNull TextView textAboutCar,
      @NonNull TextView textAboutReservation, @NonNull TextView textCarColor,
      @NonNull AppCompatTextView textCarNumber, @NonNull TextView textPeriod) {
    this.rootView = rootView;
    this.imageViewCar = imageViewCar;
    this.layoutCarInfo = layoutCarInfo;
    this.progressBar = progressBar;
    this.textAboutCar = textAboutCar;
    this.textAboutReservation = textAboutReservation;
    this.textCarColor = textCarColor;
    this.textCarNumber = textCarNumber;
    this.textPeriod = textPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarReservationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // In this parentless form the panel is inflated detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarReservationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the panel itself. Attaching through
    // addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.car_reservation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarReservationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With eight lookups, the reported id depends on their order. If progressBar and textPeriod
    // are both missing, the search stops at the third lookup and names progressBar, leaving
    // textAboutCar through textPeriod unsearched.
    missingId: {
      id = R.id.imageViewCar;
      AppCompatImageView imageViewCar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.layoutCarInfo;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textAboutCar;
      TextView textAboutCar = ViewBindings.findChildViewById(rootView, id);
      if (textAboutCar == null) {
        break missingId;
      }

      id = R.id.textAboutReservation;
      TextView textAboutReservation = ViewBindings.findChildViewById(rootView, id);
      if (textAboutReservation == null) {
        break missingId;
      }

      id = R.id.textCarColor;
      TextView textCarColor = ViewBindings.findChildViewById(rootView, id);
      if (textCarColor == null) {
        break missingId;
      }

      id = R.id.textCarNumber;
      AppCompatTextView textCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCarNumber == null) {
        break missingId;
      }

      id = R.id.textPeriod;
      TextView textPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException,
      // but only after all eight lookups have succeeded.
      return new CarReservationInfoBinding((ConstraintLayout) rootView, imageViewCar, layoutCarInfo,
          progressBar, textAboutCar, textAboutReservation, textCarColor, textCarNumber, textPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
