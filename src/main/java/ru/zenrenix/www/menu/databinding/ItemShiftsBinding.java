/*
 * Gives typed access to the three required children of the item_shifts layout. The inflate methods
 * create the tree and hand its root to bind, which searches for menu_shifts, menu_waybill and
 * text_control_shift in that order, wrapping the first in ItemElementMenuBinding and the second in
 * ItemMenuWaybillBinding. Instances come only from bind after all three are found.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ItemShiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the plain TextView below, the two menu fields are bindings of nested layouts, each with
   * its own binding class.
   */
  @NonNull
  public final ItemElementMenuBinding menuShifts;

  @NonNull
  public final ItemMenuWaybillBinding menuWaybill;

  @NonNull
  public final TextView textControlShift;

  private ItemShiftsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemElementMenuBinding menuShifts, @NonNull ItemMenuWaybillBinding menuWaybill,
      @NonNull TextView textControlShift) {
    this.rootView = rootView;
    this.menuShifts = menuShifts;
    this.menuWaybill = menuWaybill;
    this.textControlShift = textControlShift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached; callers add getRoot() to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShiftsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookup order decides the reported id: with menu_waybill and text_control_shift both absent,
    // the exception names menu_waybill.
    missingId: {
      id = R.id.menu_shifts;
      View menuShifts = ViewBindings.findChildViewById(rootView, id);
      if (menuShifts == null) {
        break missingId;
      }
      ItemElementMenuBinding binding_menuShifts = ItemElementMenuBinding.bind(menuShifts);

      id = R.id.menu_waybill;
      View menuWaybill = ViewBindings.findChildViewById(rootView, id);
      if (menuWaybill == null) {
        break missingId;
      }
      ItemMenuWaybillBinding binding_menuWaybill = ItemMenuWaybillBinding.bind(menuWaybill);

      id = R.id.text_control_shift;
      TextView textControlShift = ViewBindings.findChildViewById(rootView, id);
      if (textControlShift == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemShiftsBinding((LinearLayout) rootView, binding_menuShifts, binding_menuWaybill,
          textControlShift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
