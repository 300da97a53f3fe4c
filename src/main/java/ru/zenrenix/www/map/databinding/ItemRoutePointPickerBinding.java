/*
 * Binds the item_route_point_picker layout: a CardView root with three TextViews for the point's
 * address, icon and title. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks each text view up by id in a fixed order and keeps all three in final fields.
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

import ru.zenrenix.www.map.R;

public final class ItemRoutePointPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textIcon;

  @NonNull
  public final TextView textTitle;

  private ItemRoutePointPickerBinding(@NonNull CardView rootView, @NonNull TextView textAddress,
      @NonNull TextView textIcon, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textAddress = textAddress;
    this.textIcon = textIcon;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root typed as CardView, so card methods are reachable without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoutePointPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutePointPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_point_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoutePointPickerBinding bind(@NonNull View rootView) {
    int id;
    // The order is address, icon, title, and id is updated before each lookup, so a break leaves
    // it at the first missing view. For example, with text_icon absent, text_address is found,
    // text_icon returns null, and the message names text_icon.
    missingId: {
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

      return new ItemRoutePointPickerBinding((CardView) rootView, textAddress, textIcon, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
