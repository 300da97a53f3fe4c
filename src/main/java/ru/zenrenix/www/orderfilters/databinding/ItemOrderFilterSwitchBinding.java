/*
 * Binds the filter row layout, which holds a text label and a switch, and gives callers typed
 * references to both views. The inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each child by id and throws, naming the first id it cannot find. A layout edit
 * that drops or renames one of these ids therefore fails at bind time rather than later, when a
 * field is used.
 */
package ru.zenrenix.www.orderfilters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.orderfilters.R;

public final class ItemOrderFilterSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final SwitchCompat filterSwitch;

  private ItemOrderFilterSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterName, @NonNull SwitchCompat filterSwitch) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterSwitch = filterSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderFilterSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFilterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params suited to that
    // parent; attaching is done separately below through addView.
    View root = inflater.inflate(R.layout.item_order_filter_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFilterSwitchBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a miss can report it by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_switch;
      SwitchCompat filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException before any binding is returned.
      return new ItemOrderFilterSwitchBinding((ConstraintLayout) rootView, filterName,
          filterSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
