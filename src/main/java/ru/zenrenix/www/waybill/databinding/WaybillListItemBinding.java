/*
 * Binds a waybill list card: a CardView root with a divider, car and number text views, and four
 * included sections, each wrapped in its own binding. bind finds each view by id in a fixed order,
 * stops at the first one missing and names it in the exception. Each included section is found by
 * id here and then handed to its own bind, so the medical and tech statuses get two separate
 * WaybillStatusBinding instances on different roots.
 */
package ru.zenrenix.www.waybill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.core.databinding.WaybillStatusBinding;
import ru.zenrenix.www.waybill.R;

public final class WaybillListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialDivider dividerCar;

  @NonNull
  public final TextView textWaybillCar;

  @NonNull
  public final TextView textWaybillNumber;

  /**
   * The medical and tech statuses share a binding type but wrap different included views.
   */
  @NonNull
  public final WaybillStatusBinding waybillMedicalStatus;

  @NonNull
  public final ItemPeriodBinding waybillPeriod;

  @NonNull
  public final ItemStatusBinding waybillStatus;

  @NonNull
  public final WaybillStatusBinding waybillTechStatus;

  private WaybillListItemBinding(@NonNull CardView rootView,
      @NonNull MaterialDivider dividerCar, @NonNull TextView textWaybillCar,
      @NonNull TextView textWaybillNumber, @NonNull WaybillStatusBinding waybillMedicalStatus,
      @NonNull ItemPeriodBinding waybillPeriod, @NonNull ItemStatusBinding waybillStatus,
      @NonNull WaybillStatusBinding waybillTechStatus) {
    this.rootView = rootView;
    this.dividerCar = dividerCar;
    this.textWaybillCar = textWaybillCar;
    this.textWaybillNumber = textWaybillNumber;
    this.waybillMedicalStatus = waybillMedicalStatus;
    this.waybillPeriod = waybillPeriod;
    this.waybillStatus = waybillStatus;
    this.waybillTechStatus = waybillTechStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaybillListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaybillListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.waybill_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaybillListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order, and id holds the current one. For example, a missing
    // waybill_period leaves id at R.id.waybill_period, the exception names it, and the later
    // sections are never searched.
    missingId: {
      id = R.id.divider_car;
      MaterialDivider dividerCar = ViewBindings.findChildViewById(rootView, id);
      if (dividerCar == null) {
        break missingId;
      }

      id = R.id.text_waybill_car;
      TextView textWaybillCar = ViewBindings.findChildViewById(rootView, id);
      if (textWaybillCar == null) {
        break missingId;
      }

      id = R.id.text_waybill_number;
      TextView textWaybillNumber = ViewBindings.findChildViewById(rootView, id);
      if (textWaybillNumber == null) {
        break missingId;
      }

      id = R.id.waybill_medical_status;
      // Only the root of the included view is found here; its inner views are checked by the
      // nested bind.
      View waybillMedicalStatus = ViewBindings.findChildViewById(rootView, id);
      if (waybillMedicalStatus == null) {
        break missingId;
      }
      WaybillStatusBinding binding_waybillMedicalStatus = WaybillStatusBinding.bind(waybillMedicalStatus);

      id = R.id.waybill_period;
      View waybillPeriod = ViewBindings.findChildViewById(rootView, id);
      if (waybillPeriod == null) {
        break missingId;
      }
      // If the period section exists but lacks start_time or finish_time, ItemPeriodBinding.bind
      // throws its own exception naming that inner id, not this method's.
      ItemPeriodBinding binding_waybillPeriod = ItemPeriodBinding.bind(waybillPeriod);

      id = R.id.waybill_status;
      View waybillStatus = ViewBindings.findChildViewById(rootView, id);
      if (waybillStatus == null) {
        break missingId;
      }
      // ItemStatusBinding.bind requires the waybill_status view itself to be a TextView.
      ItemStatusBinding binding_waybillStatus = ItemStatusBinding.bind(waybillStatus);

      id = R.id.waybill_tech_status;
      View waybillTechStatus = ViewBindings.findChildViewById(rootView, id);
      if (waybillTechStatus == null) {
        break missingId;
      }
      WaybillStatusBinding binding_waybillTechStatus = WaybillStatusBinding.bind(waybillTechStatus);

      // The root is cast to CardView, so a layout with any other root type throws here.
      return new WaybillListItemBinding((CardView) rootView, dividerCar, textWaybillCar,
          textWaybillNumber, binding_waybillMedicalStatus, binding_waybillPeriod,
          binding_waybillStatus, binding_waybillTechStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
