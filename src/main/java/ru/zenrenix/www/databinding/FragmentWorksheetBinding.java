/*
 * Holds direct references to the views of the fragment_worksheet layout so callers need not search
 * for them. Either inflate overload builds the view tree and hands its root to bind, which looks
 * up seven required descendants in a fixed order and stops at the first one that is absent. bind
 * can also wrap a view that was inflated elsewhere. The result keeps the ConstraintLayout root,
 * returned by getRoot, and public final fields for two cards, two status images and three text
 * views, all set once in the private constructor.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.zenrenix.www.R;

public final class FragmentWorksheetBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the incoming view to ConstraintLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewCar;

  @NonNull
  public final MaterialCardView cardViewDriver;

  @NonNull
  public final AppCompatImageView imageCarStatus;

  @NonNull
  public final AppCompatImageView imageDriverStatus;

  @NonNull
  public final TextView textCar;

  @NonNull
  public final TextView textDriver;

  @NonNull
  public final TextView textTitle;

  private FragmentWorksheetBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewCar,
      @NonNull MaterialCardView cardViewDriver, @NonNull AppCompatImageView imageCarStatus,
      @NonNull AppCompatImageView imageDriverStatus, @NonNull TextView textCar,
      @NonNull TextView textDriver, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardViewCar = cardViewCar;
    this.cardViewDriver = cardViewDriver;
    this.imageCarStatus = imageCarStatus;
    this.imageDriverStatus = imageDriverStatus;
    this.textCar = textCar;
    this.textDriver = textDriver;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_worksheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw, with id still naming the
    // view that was not found. Reaching the return means all seven were found. Example: if
    // card_view_car and card_view_driver resolve but image_car_status does not, the third check
    // breaks with id equal to R.id.image_car_status, and the remaining four views are never looked
    // up.
    missingId: {
      id = R.id.card_view_car;
      CardView cardViewCar = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCar == null) {
        break missingId;
      }

      id = R.id.card_view_driver;
      MaterialCardView cardViewDriver = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDriver == null) {
        break missingId;
      }

      id = R.id.image_car_status;
      AppCompatImageView imageCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageCarStatus == null) {
        break missingId;
      }

      id = R.id.image_driver_status;
      AppCompatImageView imageDriverStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageDriverStatus == null) {
        break missingId;
      }

      id = R.id.textCar;
      TextView textCar = ViewBindings.findChildViewById(rootView, id);
      if (textCar == null) {
        break missingId;
      }

      id = R.id.text_driver;
      TextView textDriver = ViewBindings.findChildViewById(rootView, id);
      if (textDriver == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentWorksheetBinding((ConstraintLayout) rootView, cardViewCar,
          cardViewDriver, imageCarStatus, imageDriverStatus, textCar, textDriver, textTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
