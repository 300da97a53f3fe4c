/*
 * Connects the reservation list item layout, a card with chips and text fields, to typed view
 * fields for use in a list. inflate() builds the layout, usually with the list as parent and
 * attachToParent false, and hands the root to bind(). bind() looks up nine child views one by one
 * and throws on the first that is absent. A binding is therefore created only when all nine exist,
 * and getRoot() returns the CardView at the top of the tree.
 */
package ru.zenrenix.www.carreservation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.zenrenix.www.carreservation.R;

public final class ReservationCalendarItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Chip chipPlanPeriod;

  @NonNull
  public final Chip chipStatus;

  @NonNull
  public final LinearLayout layoutFactPeriod;

  @NonNull
  public final TextView textCarFactPeriod;

  @NonNull
  public final TextView textCarGosNumber;

  @NonNull
  public final TextView textCarInfo;

  @NonNull
  public final TextView textExtraHours;

  @NonNull
  public final TextView textReservationType;

  @NonNull
  public final TextView textSum;

  private ReservationCalendarItemBinding(@NonNull CardView rootView,
      @NonNull Chip chipPlanPeriod, @NonNull Chip chipStatus,
      @NonNull LinearLayout layoutFactPeriod, @NonNull TextView textCarFactPeriod,
      @NonNull TextView textCarGosNumber, @NonNull TextView textCarInfo,
      @NonNull TextView textExtraHours, @NonNull TextView textReservationType,
      @NonNull TextView textSum) {
    this.rootView = rootView;
    this.chipPlanPeriod = chipPlanPeriod;
    this.chipStatus = chipStatus;
    this.layoutFactPeriod = layoutFactPeriod;
    this.textCarFactPeriod = textCarFactPeriod;
    this.textCarGosNumber = textCarGosNumber;
    this.textCarInfo = textCarInfo;
    this.textExtraHours = textExtraHours;
    this.textReservationType = textReservationType;
    this.textSum = textSum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the card gets no layout params from a container. When items go into a list,
    // the three-argument overload with the list as parent lets the item's own size attributes take
    // effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view. Attaching is left to the explicit
    // addView below, which needs a non-null parent. An item handed to a list should not be
    // attached, because the list adds it itself.
    View root = inflater.inflate(R.layout.reservation_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationCalendarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All nine lookups share one failure exit. Each stores its id before searching, so the id read
    // after the block always belongs to the view that came back null.
    missingId: {
      id = R.id.chip_plan_period;
      Chip chipPlanPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chipPlanPeriod == null) {
        break missingId;
      }

      id = R.id.chip_status;
      Chip chipStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipStatus == null) {
        break missingId;
      }

      id = R.id.layout_fact_period;
      LinearLayout layoutFactPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutFactPeriod == null) {
        break missingId;
      }

      id = R.id.text_car_fact_period;
      TextView textCarFactPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textCarFactPeriod == null) {
        break missingId;
      }

      id = R.id.text_car_gos_number;
      TextView textCarGosNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCarGosNumber == null) {
        break missingId;
      }

      id = R.id.text_car_info;
      TextView textCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (textCarInfo == null) {
        break missingId;
      }

      id = R.id.text_extra_hours;
      TextView textExtraHours = ViewBindings.findChildViewById(rootView, id);
      if (textExtraHours == null) {
        break missingId;
      }

      id = R.id.text_reservation_type;
      TextView textReservationType = ViewBindings.findChildViewById(rootView, id);
      if (textReservationType == null) {
        break missingId;
      }

      id = R.id.text_sum;
      TextView textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      // Reached only after all nine lookups have succeeded. The cast needs the layout's top
      // element to be a CardView.
      return new ReservationCalendarItemBinding((CardView) rootView, chipPlanPeriod, chipStatus,
          layoutFactPeriod, textCarFactPeriod, textCarGosNumber, textCarInfo, textExtraHours,
          textReservationType, textSum);
    }
    // Only the first missing view in lookup order is reported. For example, if chip_status and
    // text_sum are both absent, the search stops at chip_status, and the message gives its
    // resource name ending in id/chip_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
