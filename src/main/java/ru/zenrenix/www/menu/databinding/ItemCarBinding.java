/*
 * Binds the item_car layout, a LinearLayout with a title TextView and five included sections: one
 * car card and four menu elements. bind finds each included view by id and wraps it in its own
 * binding class. A failure can therefore come from this class, naming a missing include, or from a
 * nested bind. Nested bindings are built in lookup order, and the first failure ends the whole
 * call.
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

public final class ItemCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for an included element; its inner views are reached through this object rather
   * than as direct fields.
   */
  @NonNull
  public final ItemElementMenuBinding itemCarAttributes;

  @NonNull
  public final ItemElementMenuBinding menuCalendarCarReservation;

  /**
   * Car card include, bound with CarCardBinding, whose root must be a CardView.
   */
  @NonNull
  public final CarCardBinding menuCar;

  @NonNull
  public final ItemElementMenuBinding menuCarId;

  @NonNull
  public final ItemElementMenuBinding menuCarReservation;

  @NonNull
  public final TextView textCar;

  private ItemCarBinding(@NonNull LinearLayout rootView,
      @NonNull ItemElementMenuBinding itemCarAttributes,
      @NonNull ItemElementMenuBinding menuCalendarCarReservation, @NonNull CarCardBinding menuCar,
      @NonNull ItemElementMenuBinding menuCarId,
      @NonNull ItemElementMenuBinding menuCarReservation, @NonNull TextView textCar) {
    this.rootView = rootView;
    this.itemCarAttributes = itemCarAttributes;
    this.menuCalendarCarReservation = menuCalendarCarReservation;
    this.menuCar = menuCar;
    this.menuCarId = menuCarId;
    this.menuCarReservation = menuCarReservation;
    this.textCar = textCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand below when asked; in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemCarBinding.bind(root);
  }

  @NonNull
  public static ItemCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_car_attributes;
      View itemCarAttributes = ViewBindings.findChildViewById(rootView, id);
      if (itemCarAttributes == null) {
        break missingId;
      }
      // The include is bound right after it is found, before any later id is looked up.
      ItemElementMenuBinding bindItemCarAttributes = ItemElementMenuBinding.bind(itemCarAttributes);

      id = R.id.menu_calendar_car_reservation;
      View menuCalendarCarReservation = ViewBindings.findChildViewById(rootView, id);
      if (menuCalendarCarReservation == null) {
        break missingId;
      }
      ItemElementMenuBinding bindMenuCalendarCarReservation = ItemElementMenuBinding.bind(menuCalendarCarReservation);

      id = R.id.menu_car;
      View menuCar = ViewBindings.findChildViewById(rootView, id);
      if (menuCar == null) {
        break missingId;
      }
      // CarCardBinding.bind throws for a missing child inside the card, so a broken card stops
      // binding before menu_car_id and text_car are checked. For example, with the card's
      // button_send and text_car both missing, the error names button_send.
      CarCardBinding bindMenuCar = CarCardBinding.bind(menuCar);

      id = R.id.menu_car_id;
      View menuCarId = ViewBindings.findChildViewById(rootView, id);
      if (menuCarId == null) {
        break missingId;
      }
      ItemElementMenuBinding bindMenuCarId = ItemElementMenuBinding.bind(menuCarId);

      id = R.id.menu_car_reservation;
      View menuCarReservation = ViewBindings.findChildViewById(rootView, id);
      if (menuCarReservation == null) {
        break missingId;
      }
      ItemElementMenuBinding bindMenuCarReservation = ItemElementMenuBinding.bind(menuCarReservation);

      id = R.id.text_car;
      TextView textCar = ViewBindings.findChildViewById(rootView, id);
      if (textCar == null) {
        break missingId;
      }

      // The root cast requires item_car's root to be a LinearLayout.
      return new ItemCarBinding((LinearLayout) rootView, bindItemCarAttributes,
          bindMenuCalendarCarReservation, bindMenuCar, bindMenuCarId, bindMenuCarReservation,
          textCar);
    }
    // Only ids looked up at this level reach here; exceptions from CarCardBinding.bind propagate
    // from inside the block instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
