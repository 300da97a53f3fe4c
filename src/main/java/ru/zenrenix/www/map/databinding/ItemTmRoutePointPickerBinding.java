/*
 * Binds the item_tm_route_point_picker layout: a CardView holding two Chips and three TextViews
 * for a route point's address, icon and title. inflate passes the inflated card to bind. bind
 * finds all five children by id in a fixed order, stores them in final fields, and fails on the
 * first one missing.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.zenrenix.www.map.R;

public final class ItemTmRoutePointPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Chip chipMap;

  @NonNull
  public final Chip chipRoute;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textIcon;

  @NonNull
  public final TextView textTitle;

  private ItemTmRoutePointPickerBinding(@NonNull CardView rootView, @NonNull Chip chipMap,
      @NonNull Chip chipRoute, @NonNull TextView textAddress, @NonNull TextView textIcon,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.chipMap = chipMap;
    this.chipRoute = chipRoute;
    this.textAddress = textAddress;
    this.textIcon = textIcon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmRoutePointPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmRoutePointPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by hand so that inflate returns the
    // card rather than the parent, since bind casts its argument to CardView.
    View root = inflater.inflate(R.layout.item_tm_route_point_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmRoutePointPickerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is chip_map, chip_route, text_address, text_icon, text_title, and id is set
    // before each one. If chip_route and text_title were both missing, the break after chip_route
    // would leave id there, and only chip_route would be named.
    missingId: {
      id = R.id.chip_map;
      Chip chipMap = ViewBindings.findChildViewById(rootView, id);
      if (chipMap == null) {
        break missingId;
      }

      id = R.id.chip_route;
      Chip chipRoute = ViewBindings.findChildViewById(rootView, id);
      if (chipRoute == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_icon;
      TextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemTmRoutePointPickerBinding((CardView) rootView, chipMap, chipRoute, textAddress,
          textIcon, textTitle);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
