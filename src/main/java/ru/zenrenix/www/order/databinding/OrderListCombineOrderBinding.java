/*
 * Inflates or binds the layout of the combined-order card in the order list and holds typed
 * references to its views. Both inflate overloads end in bind, which looks the views up one by one
 * in a fixed order. Included sub-layouts are wrapped in their own binding classes. The binding
 * object is built only once every view has been found. The first missing id stops the lookup and
 * raises an exception naming that resource. Every field is final, so a binding always describes
 * one inflated view tree.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.zenrenix.www.core.presentation.view.AddressView;
import ru.zenrenix.www.core.presentation.view.LongClickButtonView;
import ru.zenrenix.www.order.R;

/**
 * Binds the order_list_combine_order layout; compared with the auction card it adds the accent
 * button, progress bar and delayed-accept timer text.
 */
public final class OrderListCombineOrderBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AddressView addressView;

  @NonNull
  public final LongClickButtonView buttonAccent;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * This field and the next four are bindings of included layouts, built by their own bind from
   * the include's root view.
   */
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

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDelayedAcceptTimer;

  /**
   * Private constructor: instances come only from bind, after every argument has been checked for
   * null.
   */
  private OrderListCombineOrderBinding(@NonNull CardView rootView, @NonNull AddressView addressView,
      @NonNull LongClickButtonView buttonAccent, @NonNull ChipGroup chipGroup,
      @NonNull OrderTitleBodyBackgroundTextBinding orderComment,
      @NonNull OrderDistanceWayBinding orderDistanceWay,
      @NonNull OrderInformationMessageBinding orderInformationMessage,
      @NonNull OrderStartAddressDateDistanceTariffPaymentBinding orderStartAddressDateDistanceTariffPayment,
      @NonNull OrderListTopPanelBinding orderTopPanel, @NonNull ProgressBar progressBar,
      @NonNull TextView textDelayedAcceptTimer) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.buttonAccent = buttonAccent;
    this.chipGroup = chipGroup;
    this.orderComment = orderComment;
    this.orderDistanceWay = orderDistanceWay;
    this.orderInformationMessage = orderInformationMessage;
    this.orderStartAddressDateDistanceTariffPayment = orderStartAddressDateDistanceTariffPayment;
    this.orderTopPanel = orderTopPanel;
    this.progressBar = progressBar;
    this.textDelayedAcceptTimer = textDelayedAcceptTimer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListCombineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout parameters are not resolved against a container, so the
    // caller has to add the view to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListCombineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the inflated root itself is returned; the parent, when
    // given, is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.order_list_combine_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails with a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListCombineOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order, so when several views are missing only the first one is reported.
    missingId: {
      id = R.id.address_view;
      AddressView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.button_accent;
      LongClickButtonView buttonAccent = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccent == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.order_comment;
      // Included layouts are found as plain Views and then bound; a view missing inside an include
      // makes that nested bind throw instead of this one.
      View orderComment = ViewBindings.findChildViewById(rootView, id);
      if (orderComment == null) {
        break missingId;
      }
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_delayed_accept_timer;
      TextView textDelayedAcceptTimer = ViewBindings.findChildViewById(rootView, id);
      if (textDelayedAcceptTimer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root fails with a
      // ClassCastException rather than the missing-view error.
      return new OrderListCombineOrderBinding((CardView) rootView, addressView, buttonAccent,
          chipGroup, binding_orderComment, binding_orderDistanceWay, binding_orderInformationMessage,
          binding_orderStartAddressDateDistanceTariffPayment, binding_orderTopPanel, progressBar,
          textDelayedAcceptTimer);
    }
    // Reached only through a break, with id holding the last id checked, for example the id of
    // progress_bar when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
