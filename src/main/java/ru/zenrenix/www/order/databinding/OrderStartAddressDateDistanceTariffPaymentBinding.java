/*
 * Connects an order screen layout whose ConstraintLayout root holds four nested sections:
 * distance, payment, start address and date, and tariff. Each section is exposed through its own
 * binding. Either inflate overload inflates the layout, optionally adds it to a parent and hands
 * the root to bind. bind looks up every section by ID, binds it through that section's own bind
 * and then builds the holder. A missing section ends binding with a NullPointerException naming
 * its resource, so a holder only exists when all four sections were found.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.order.R;

public final class OrderStartAddressDateDistanceTariffPaymentBinding implements ViewBinding {
  /**
   * Same object as the public constraint layout field, and the one getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderDistanceBinding orderDistance;

  @NonNull
  public final OrderPaymentBinding orderPayment;

  @NonNull
  public final OrderStartAddressDateBinding orderStartAddressDate;

  @NonNull
  public final ConstraintLayout orderStartAddressDateDistanceTariffPaymentConstraintLayout;

  @NonNull
  public final OrderTariffBinding orderTariff;

  private OrderStartAddressDateDistanceTariffPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrderDistanceBinding orderDistance, @NonNull OrderPaymentBinding orderPayment,
      @NonNull OrderStartAddressDateBinding orderStartAddressDate,
      @NonNull ConstraintLayout orderStartAddressDateDistanceTariffPaymentConstraintLayout,
      @NonNull OrderTariffBinding orderTariff) {
    this.rootView = rootView;
    this.orderDistance = orderDistance;
    this.orderPayment = orderPayment;
    this.orderStartAddressDate = orderStartAddressDate;
    this.orderStartAddressDateDistanceTariffPaymentConstraintLayout = orderStartAddressDateDistanceTariffPaymentConstraintLayout;
    this.orderTariff = orderTariff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStartAddressDateDistanceTariffPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStartAddressDateDistanceTariffPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.order_start_address_date_distance_tariff_payment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStartAddressDateDistanceTariffPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.order_distance;
      // Sections are checked in this fixed order, so with both payment and tariff missing the
      // message names order_payment.
      View orderDistance = ViewBindings.findChildViewById(rootView, id);
      if (orderDistance == null) {
        break missingId;
      }
      // A nested bind can throw for its own missing views before any later section here is
      // checked.
      OrderDistanceBinding binding_orderDistance = OrderDistanceBinding.bind(orderDistance);

      id = R.id.order_payment;
      View orderPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderPayment == null) {
        break missingId;
      }
      OrderPaymentBinding binding_orderPayment = OrderPaymentBinding.bind(orderPayment);

      id = R.id.order_start_address_date;
      View orderStartAddressDate = ViewBindings.findChildViewById(rootView, id);
      if (orderStartAddressDate == null) {
        break missingId;
      }
      OrderStartAddressDateBinding binding_orderStartAddressDate = OrderStartAddressDateBinding.bind(orderStartAddressDate);

      // The root itself serves as this field; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout orderStartAddressDateDistanceTariffPaymentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.order_tariff;
      View orderTariff = ViewBindings.findChildViewById(rootView, id);
      if (orderTariff == null) {
        break missingId;
      }
      OrderTariffBinding binding_orderTariff = OrderTariffBinding.bind(orderTariff);

      return new OrderStartAddressDateDistanceTariffPaymentBinding((ConstraintLayout) rootView,
          binding_orderDistance, binding_orderPayment, binding_orderStartAddressDate,
          orderStartAddressDateDistanceTariffPaymentConstraintLayout, binding_orderTariff);
    }
    // Only reached through a break, with id holding the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
