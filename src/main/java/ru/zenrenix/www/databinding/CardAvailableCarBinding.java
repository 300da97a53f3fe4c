/*
 * Binds a CardView item with an image, four TextViews and a RelativeLayout, found by id after
 * inflation. The card is exposed through both getRoot and cardViewDriver, which hold the same
 * object. bind checks the children in a fixed order, casting the root between the fourth text view
 * and the layout lookup. It returns a binding only when every child was found.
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

public final class CardAvailableCarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView carImage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carNumber;

  @NonNull
  public final TextView carPeriod;

  @NonNull
  public final TextView carReserve;

  /**
   * Same instance as rootView; it comes from a cast of the root, not from a lookup.
   */
  @NonNull
  public final CardView cardViewDriver;

  @NonNull
  public final RelativeLayout layoutDriver;

  private CardAvailableCarBinding(@NonNull CardView rootView, @NonNull AppCompatImageView carImage,
      @NonNull TextView carName, @NonNull TextView carNumber, @NonNull TextView carPeriod,
      @NonNull TextView carReserve, @NonNull CardView cardViewDriver,
      @NonNull RelativeLayout layoutDriver) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carName = carName;
    this.carNumber = carNumber;
    this.carPeriod = carPeriod;
    this.carReserve = carReserve;
    this.cardViewDriver = cardViewDriver;
    this.layoutDriver = layoutDriver;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAvailableCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAvailableCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attachment happens below and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_available_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAvailableCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run carImage, carName, carNumber, carPeriod, carReserve, layoutDriver. If carNumber
    // and layoutDriver are both absent, the search stops at the third lookup and the message names
    // carNumber.
    missingId: {
      id = R.id.carImage;
      AppCompatImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.carName;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.carNumber;
      TextView carNumber = ViewBindings.findChildViewById(rootView, id);
      if (carNumber == null) {
        break missingId;
      }

      id = R.id.carPeriod;
      TextView carPeriod = ViewBindings.findChildViewById(rootView, id);
      if (carPeriod == null) {
        break missingId;
      }

      id = R.id.carReserve;
      TextView carReserve = ViewBindings.findChildViewById(rootView, id);
      if (carReserve == null) {
        break missingId;
      }

      // This cast follows five successful lookups. A root that is not a CardView fails here with
      // ClassCastException rather than the missing-view message, and layoutDriver is never
      // searched.
      CardView cardViewDriver = (CardView) rootView;

      id = R.id.layoutDriver;
      RelativeLayout layoutDriver = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriver == null) {
        break missingId;
      }

      return new CardAvailableCarBinding((CardView) rootView, carImage, carName, carNumber,
          carPeriod, carReserve, cardViewDriver, layoutDriver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
