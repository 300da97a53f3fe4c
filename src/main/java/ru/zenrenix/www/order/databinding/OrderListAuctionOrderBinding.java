/*
 * Holds typed references to the views of the order_list_auction_order layout: a CardView root with
 * an address view, a chip group and five child views that each get their own nested binding. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by id in a fixed order and either returns a fully populated binding or throws on the first
 * id it cannot find. Callers reach child views through the public final fields and use getRoot as
 * the view to show.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.zenrenix.www.core.presentation.view.AddressView;
import ru.zenrenix.www.order.R;

public final class OrderListAuctionOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AddressView addressView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final OrderTitleBodyBackgroundTextBinding orderComment;

  @NonNull
  public final OrderDistanceWayBinding orderDistanceWay;

  @NonNull
  public final OrderInformationMessageBinding orderInformationMessage;

  @NonNull
  public final OrderStartAddressDateDistanceTariffPaymentBinding orderStartAddressDateDistanceTariffPayment;

  @NonNull
  public final OrderListTopPanelBinding orderTopPanel;

  /**
   * Only bind calls this private constructor, so every field is set from a view that bind has
   * already found to be non-null.
   */
  private OrderListAuctionOrderBinding(@NonNull CardView rootView, @NonNull AddressView addressView,
      @NonNull ChipGroup chipGroup, @NonNull OrderTitleBodyBackgroundTextBinding orderComment,
      @NonNull OrderDistanceWayBinding orderDistanceWay,
      @NonNull OrderInformationMessageBinding orderInformationMessage,
      @NonNull OrderStartAddressDateDistanceTariffPaymentBinding orderStartAddressDateDistanceTariffPayment,
      @NonNull OrderListTopPanelBinding orderTopPanel) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.chipGroup = chipGroup;
    this.orderComment = orderComment;
    this.orderDistanceWay = orderDistanceWay;
    this.orderInformationMessage = orderInformationMessage;
    this.orderStartAddressDateDistanceTariffPayment = orderStartAddressDateDistanceTariffPayment;
    this.orderTopPanel = orderTopPanel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListAuctionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListAuctionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.order_list_auction_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListAuctionOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if address_view is found but chip_group is absent, the break leaves id holding
    // R.id.chip_group, and that name is the one reported.
    missingId: {
      id = R.id.address_view;
      AddressView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.order_comment;
      View orderComment = ViewBindings.findChildViewById(rootView, id);
      if (orderComment == null) {
        break missingId;
      }
      // Child sub-layouts are found as plain Views and then bound. The nested bind runs its own
      // lookups and can throw for an id that is missing inside that sub-layout.
      OrderTitleBodyBackgroundTextBinding binding_orderComment = OrderTitleBodyBackgroundTextBinding.bind(orderComment);

      id = R.id.order_distance_way;
      View orderDistanceWay = ViewBindings.findChildViewById(rootView, id);
      if (orderDistanceWay == null) {
        break missingId;
      }
      OrderDistanceWayBinding binding_orderDistanceWay = OrderDistanceWayBinding.bind(orderDistanceWay);

      id = R.id.order_information_message;
      View orderInformationMessage = ViewBindings.findChildViewById(rootView, id);
      if (orderInformationMessage == null) {
        break missingId;
      }
      OrderInformationMessageBinding binding_orderInformationMessage = OrderInformationMessageBinding.bind(orderInformationMessage);

      id = R.id.order_start_address_date_distance_tariff_payment;
      View orderStartAddressDateDistanceTariffPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderStartAddressDateDistanceTariffPayment == null) {
        break missingId;
      }
      OrderStartAddressDateDistanceTariffPaymentBinding binding_orderStartAddressDateDistanceTariffPayment = OrderStartAddressDateDistanceTariffPaymentBinding.bind(orderStartAddressDateDistanceTariffPayment);

      id = R.id.order_top_panel;
      View orderTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (orderTopPanel == null) {
        break missingId;
      }
      OrderListTopPanelBinding binding_orderTopPanel = OrderListTopPanelBinding.bind(orderTopPanel);

      // The root must be a CardView; any other root type fails this cast with a
      // ClassCastException.
      return new OrderListAuctionOrderBinding((CardView) rootView, addressView, chipGroup,
          binding_orderComment, binding_orderDistanceWay, binding_orderInformationMessage,
          binding_orderStartAddressDateDistanceTariffPayment, binding_orderTopPanel);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
