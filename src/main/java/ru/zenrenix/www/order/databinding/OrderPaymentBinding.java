/*
 * Holds the order_payment layout: a LinearLayout root containing two image views and one text
 * view. inflate builds the tree and passes its root to bind. bind finds the three children by id
 * in a fixed order, returns them as public fields, and throws on the first one it cannot find. The
 * order card bindings do not nest this class; callers reach it through inflate or bind directly.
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

public final class OrderPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBonus;

  @NonNull
  public final ImageView imagePayType;

  @NonNull
  public final TextView textSum;

  /**
   * Private; bind is the only caller, and it passes three children it has already found to be
   * non-null.
   */
  private OrderPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBonus,
      @NonNull ImageView imagePayType, @NonNull TextView textSum) {
    this.rootView = rootView;
    this.imageBonus = imageBonus;
    this.imagePayType = imagePayType;
    this.textSum = textSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the separate addView attaches the root and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.order_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, with image_bonus present and image_pay_type missing, id holds
    // R.id.image_pay_type at the break, and text_sum is never searched.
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

      id = R.id.text_sum;
      TextView textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new OrderPaymentBinding((LinearLayout) rootView, imageBonus, imagePayType, textSum);
    }
    // Reached only by a break; the message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
