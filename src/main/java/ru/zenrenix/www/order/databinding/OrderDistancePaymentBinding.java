/*
 * Binds order_distance_payment, a LinearLayout row with two ImageViews for bonus and payment type
 * and two TextViews for distance and sum. inflate delegates to bind. bind resolves the four
 * children in the order bonus, pay type, distance, sum, and only then calls the private
 * constructor. As a result, every public field is non-null once an instance exists.
 */
package ru.zenrenix.www.order.databinding;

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

import ru.zenrenix.www.order.R;

public final class OrderDistancePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBonus;

  @NonNull
  public final ImageView imagePayType;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textSum;

  /**
   * The constructor is reachable only through bind. Two ImageView and two TextView parameters sit
   * side by side, so callers inside this class must keep the argument order exact.
   */
  private OrderDistancePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBonus, @NonNull ImageView imagePayType,
      @NonNull TextView textDistance, @NonNull TextView textSum) {
    this.rootView = rootView;
    this.imageBonus = imageBonus;
    this.imagePayType = imagePayType;
    this.textDistance = textDistance;
    this.textSum = textSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDistancePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDistancePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done below, and requesting it with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.order_distance_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDistancePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Example: if image_bonus and image_pay_type are found but text_distance is missing, id holds
    // text_distance when the break fires. The exception names it, and text_sum is never searched.
    missingId: {
      id = R.id.image_bonus;
      ImageView imageBonus = ViewBindings.findChildViewById(rootView, id);
      if (imageBonus == null) {
        break missingId;
      }

      id = R.id.image_pay_type;
      ImageView imagePayType = ViewBindings.findChildViewById(rootView, id);
      if (imagePayType == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_sum;
      TextView textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new OrderDistancePaymentBinding((LinearLayout) rootView, imageBonus, imagePayType,
          textDistance, textSum);
    }
    // Runs only after a break. On success the method has already returned inside the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
