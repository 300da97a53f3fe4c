/*
 * Holds typed references to the views of the fragment_order_info layout, so callers reach them
 * without repeated id lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up each required id under the root, wraps included sub-layouts in their own
 * binding classes, and only then calls the private constructor. If any id is absent, bind stops at
 * the first one and throws NullPointerException naming that resource, so a partly filled binding
 * is never returned. getRoot gives back the root LinearLayout.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.presentation.view.AddressView;
import ru.zenrenix.www.order.R;

public final class FragmentOrderInfoBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it, and a fragment would
   * typically return it as its content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressView addressView;

  /**
   * Unlike addressView, this and most fields below are bindings of included sub-layouts, not
   * views; their inner views are reached through the nested binding's own fields.
   */
  @NonNull
  public final OrderPropertiesBinding chipGroupProperties;

  @NonNull
  public final OrderAttributesBinding layoutAttributes;

  @NonNull
  public final OrderTitleBodyTextBinding orderCustomerPhone;

  @NonNull
  public final OrderDistanceWayBinding orderDistanceWay;

  @NonNull
  public final OrderTitleBodyTextBinding orderFlightNumber;

  @NonNull
  public final OrderTitleBodyTextBinding orderInfoCallStatus;

  @NonNull
  public final OrderClientBinding orderInfoClient;

  @NonNull
  public final OrderTitleBodyBackgroundTextBinding orderInfoComment;

  @NonNull
  public final OrderIdBinding orderInfoId;

  @NonNull
  public final OrderTitleBodyTextBinding orderInfoServiceCreator;

  @NonNull
  public final OrderTitleBodyTextBinding orderInfoSmsStatus;

  @NonNull
  public final OrderTitleBodyBackgroundTextBinding orderInfoSpecialEquipmentComment;

  @NonNull
  public final OrderTitleBodyBackgroundTextBinding orderInfoSpecialEquipmentType;

  @NonNull
  public final OrderMenuBinding orderMenu;

  /**
   * Held as a plain LinearLayout rather than a nested binding, although orderMenu next to it is
   * wrapped; bind looks it up with that type directly.
   */
  @NonNull
  public final LinearLayout orderMenuDivider;

  @NonNull
  public final OrderStartAddressDateDistanceTariffPaymentBinding orderStartAddressDateDistanceTariffPayment;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup has returned non-null; all fields are final and set once here.
   */
  private FragmentOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AddressView addressView, @NonNull OrderPropertiesBinding chipGroupProperties,
      @NonNull OrderAttributesBinding layoutAttributes,
      @NonNull OrderTitleBodyTextBinding orderCustomerPhone,
      @NonNull OrderDistanceWayBinding orderDistanceWay,
      @NonNull OrderTitleBodyTextBinding orderFlightNumber,
      @NonNull OrderTitleBodyTextBinding orderInfoCallStatus,
      @NonNull OrderClientBinding orderInfoClient,
      @NonNull OrderTitleBodyBackgroundTextBinding orderInfoComment,
      @NonNull OrderIdBinding orderInfoId,
      @NonNull OrderTitleBodyTextBinding orderInfoServiceCreator,
      @NonNull OrderTitleBodyTextBinding orderInfoSmsStatus,
      @NonNull OrderTitleBodyBackgroundTextBinding orderInfoSpecialEquipmentComment,
      @NonNull OrderTitleBodyBackgroundTextBinding orderInfoSpecialEquipmentType,
      @NonNull OrderMenuBinding orderMenu, @NonNull LinearLayout orderMenuDivider,
      @NonNull OrderStartAddressDateDistanceTariffPaymentBinding orderStartAddressDateDistanceTariffPayment) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.chipGroupProperties = chipGroupProperties;
    this.layoutAttributes = layoutAttributes;
    this.orderCustomerPhone = orderCustomerPhone;
    this.orderDistanceWay = orderDistanceWay;
    this.orderFlightNumber = orderFlightNumber;
    this.orderInfoCallStatus = orderInfoCallStatus;
    this.orderInfoClient = orderInfoClient;
    this.orderInfoComment = orderInfoComment;
    this.orderInfoId = orderInfoId;
    this.orderInfoServiceCreator = orderInfoServiceCreator;
    this.orderInfoSmsStatus = orderInfoSmsStatus;
    this.orderInfoSpecialEquipmentComment = orderInfoSpecialEquipmentComment;
    this.orderInfoSpecialEquipmentType = orderInfoSpecialEquipmentType;
    this.orderMenu = orderMenu;
    this.orderMenuDivider = orderMenuDivider;
    this.orderStartAddressDateDistanceTariffPayment = orderStartAddressDateDistanceTariffPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding with the narrower LinearLayout return type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root layout_ attributes have no parent to be
    // resolved against, so the root gets no layout params from the XML until something attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would then search the wrong tree; the parent, when given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_order_info, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, since addView is called on
      // it directly.
      parent.addView(root);
    }
    // bind runs on the detached or freshly attached root alike; attaching first does not change
    // what bind finds, because it only searches below root.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so on any break the code after the block knows exactly
    // which id was missing; lookups run in this fixed order and later ids are never examined once
    // one fails.
    missingId: {
      id = R.id.address_view;
      // findChildViewById searches the views under rootView and yields null when the id is absent,
      // which is the only condition that leaves the block.
      AddressView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.chip_group_properties;
      View chipGroupProperties = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupProperties == null) {
        break missingId;
      }
      // The found view is handed to the sub-layout's own bind, which builds the nested binding
      // from that included view.
      OrderPropertiesBinding binding_chipGroupProperties = OrderPropertiesBinding.bind(chipGroupProperties);

      id = R.id.layout_attributes;
      View layoutAttributes = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributes == null) {
        break missingId;
      }
      OrderAttributesBinding binding_layoutAttributes = OrderAttributesBinding.bind(layoutAttributes);

      id = R.id.order_customer_phone;
      View orderCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (orderCustomerPhone == null) {
        break missingId;
      }
      OrderTitleBodyTextBinding binding_orderCustomerPhone = OrderTitleBodyTextBinding.bind(orderCustomerPhone);

      id = R.id.order_distance_way;
      View orderDistanceWay = ViewBindings.findChildViewById(rootView, id);
      if (orderDistanceWay == null) {
        break missingId;
      }
      OrderDistanceWayBinding binding_orderDistanceWay = OrderDistanceWayBinding.bind(orderDistanceWay);

      id = R.id.order_flight_number;
      View orderFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderFlightNumber == null) {
        break missingId;
      }
      OrderTitleBodyTextBinding binding_orderFlightNumber = OrderTitleBodyTextBinding.bind(orderFlightNumber);

      id = R.id.order_info_call_status;
      View orderInfoCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoCallStatus == null) {
        break missingId;
      }
      OrderTitleBodyTextBinding binding_orderInfoCallStatus = OrderTitleBodyTextBinding.bind(orderInfoCallStatus);

      id = R.id.order_info_client;
      View orderInfoClient = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoClient == null) {
        break missingId;
      }
      OrderClientBinding binding_orderInfoClient = OrderClientBinding.bind(orderInfoClient);

      id = R.id.order_info_comment;
      View orderInfoComment = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoComment == null) {
        break missingId;
      }
      OrderTitleBodyBackgroundTextBinding binding_orderInfoComment = OrderTitleBodyBackgroundTextBinding.bind(orderInfoComment);

      id = R.id.order_info_id;
      View orderInfoId = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoId == null) {
        break missingId;
      }
      OrderIdBinding binding_orderInfoId = OrderIdBinding.bind(orderInfoId);

      id = R.id.order_info_service_creator;
      View orderInfoServiceCreator = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoServiceCreator == null) {
        break missingId;
      }
      OrderTitleBodyTextBinding binding_orderInfoServiceCreator = OrderTitleBodyTextBinding.bind(orderInfoServiceCreator);

      id = R.id.order_info_sms_status;
      View orderInfoSmsStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoSmsStatus == null) {
        break missingId;
      }
      OrderTitleBodyTextBinding binding_orderInfoSmsStatus = OrderTitleBodyTextBinding.bind(orderInfoSmsStatus);

      id = R.id.order_info_special_equipment_comment;
      View orderInfoSpecialEquipmentComment = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoSpecialEquipmentComment == null) {
        break missingId;
      }
      OrderTitleBodyBackgroundTextBinding binding_orderInfoSpecialEquipmentComment = OrderTitleBodyBackgroundTextBinding.bind(orderInfoSpecialEquipmentComment);

      id = R.id.order_info_special_equipment_type;
      View orderInfoSpecialEquipmentType = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoSpecialEquipmentType == null) {
        break missingId;
      }
      OrderTitleBodyBackgroundTextBinding binding_orderInfoSpecialEquipmentType = OrderTitleBodyBackgroundTextBinding.bind(orderInfoSpecialEquipmentType);

      id = R.id.order_menu;
      View orderMenu = ViewBindings.findChildViewById(rootView, id);
      if (orderMenu == null) {
        break missingId;
      }
      OrderMenuBinding binding_orderMenu = OrderMenuBinding.bind(orderMenu);

      id = R.id.order_menu_divider;
      // Looked up with its concrete type, so the result is assigned without a wrapping bind call.
      LinearLayout orderMenuDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderMenuDivider == null) {
        break missingId;
      }

      id = R.id.order_start_address_date_distance_tariff_payment;
      View orderStartAddressDateDistanceTariffPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderStartAddressDateDistanceTariffPayment == null) {
        break missingId;
      }
      OrderStartAddressDateDistanceTariffPaymentBinding binding_orderStartAddressDateDistanceTariffPayment = OrderStartAddressDateDistanceTariffPaymentBinding.bind(orderStartAddressDateDistanceTariffPayment);

      // The cast assumes the layout's root is a LinearLayout; a different root type would throw
      // ClassCastException here, after all lookups have passed.
      return new FragmentOrderInfoBinding((LinearLayout) rootView, addressView,
          binding_chipGroupProperties, binding_layoutAttributes, binding_orderCustomerPhone,
          binding_orderDistanceWay, binding_orderFlightNumber, binding_orderInfoCallStatus,
          binding_orderInfoClient, binding_orderInfoComment, binding_orderInfoId,
          binding_orderInfoServiceCreator, binding_orderInfoSmsStatus,
          binding_orderInfoSpecialEquipmentComment, binding_orderInfoSpecialEquipmentType,
          binding_orderMenu, orderMenuDivider, binding_orderStartAddressDateDistanceTariffPayment);
    }
    // Turns the numeric id into its full resource name for the message; for example, if order_menu
    // were absent, the text would end with the package name followed by :id/order_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
