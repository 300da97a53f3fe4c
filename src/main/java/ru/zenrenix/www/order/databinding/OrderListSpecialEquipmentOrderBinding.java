/*
 * Holds typed references to the views of the order_list_special_equipment_order layout, a CardView
 * root with an address view, a chip group and two nested sub-layout bindings. One of those
 * bindings is for a start address and date text, and the other is for the shared top panel.
 * inflate creates the view tree and passes its root to bind. bind resolves the four children in a
 * fixed order and throws on the first one that is missing.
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

public final class OrderListSpecialEquipmentOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AddressView addressView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final OrderStartAddressDateBinding orderStartAddressDate;

  @NonNull
  public final OrderListTopPanelBinding orderTopPanel;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private OrderListSpecialEquipmentOrderBinding(@NonNull CardView rootView,
      @NonNull AddressView addressView, @NonNull ChipGroup chipGroup,
      @NonNull OrderStartAddressDateBinding orderStartAddressDate,
      @NonNull OrderListTopPanelBinding orderTopPanel) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.chipGroup = chipGroup;
    this.orderStartAddressDate = orderStartAddressDate;
    this.orderTopPanel = orderTopPanel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListSpecialEquipmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListSpecialEquipmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_list_special_equipment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListSpecialEquipmentOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If the address view is found but chip_group is not, id still holds R.id.chip_group when the
    // break leaves the block.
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

      id = R.id.order_start_address_date;
      View orderStartAddressDate = ViewBindings.findChildViewById(rootView, id);
      if (orderStartAddressDate == null) {
        break missingId;
      }
      // OrderStartAddressDateBinding.bind casts this view to TextView, so the included root must
      // be a TextView or a ClassCastException follows.
      OrderStartAddressDateBinding binding_orderStartAddressDate = OrderStartAddressDateBinding.bind(orderStartAddressDate);

      id = R.id.order_top_panel;
      View orderTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (orderTopPanel == null) {
        break missingId;
      }
      OrderListTopPanelBinding binding_orderTopPanel = OrderListTopPanelBinding.bind(orderTopPanel);

      // The root must be a CardView for this cast to succeed.
      return new OrderListSpecialEquipmentOrderBinding((CardView) rootView, addressView, chipGroup,
          binding_orderStartAddressDate, binding_orderTopPanel);
    }
    // Only reached through a break; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
