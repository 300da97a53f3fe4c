/*
 * Binds a CardView item containing a RelativeLayout, a SwitchCompat and a TextView. bind casts the
 * root to CardView before any lookup, then finds the three children by id. If any child is absent,
 * it throws naming the first one missing.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class CarAttributeSwitchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, produced by a cast rather than a child search.
   */
  @NonNull
  public final CardView cardViewAttribute;

  @NonNull
  public final RelativeLayout layoutAttribute;

  @NonNull
  public final SwitchCompat switchAttributeValue;

  @NonNull
  public final TextView textAttributeName;

  private CarAttributeSwitchItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewAttribute, @NonNull RelativeLayout layoutAttribute,
      @NonNull SwitchCompat switchAttributeValue, @NonNull TextView textAttributeName) {
    this.rootView = rootView;
    this.cardViewAttribute = cardViewAttribute;
    this.layoutAttribute = layoutAttribute;
    this.switchAttributeValue = switchAttributeValue;
    this.textAttributeName = textAttributeName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarAttributeSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarAttributeSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step the parent only supplies layout params. addView attaches the root next and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.car_attribute_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarAttributeSwitchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a CardView throws ClassCastException before any
      // lookup and never reaches the missing-view message. For that reason id does not need to be
      // set yet.
      CardView cardViewAttribute = (CardView) rootView;

      // Lookups go layout_attribute, switch_attribute_value, text_attribute_name; a layout missing
      // only the switch reports switch_attribute_value.
      id = R.id.layout_attribute;
      RelativeLayout layoutAttribute = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttribute == null) {
        break missingId;
      }

      id = R.id.switch_attribute_value;
      SwitchCompat switchAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (switchAttributeValue == null) {
        break missingId;
      }

      id = R.id.text_attribute_name;
      TextView textAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeName == null) {
        break missingId;
      }

      return new CarAttributeSwitchItemBinding((CardView) rootView, cardViewAttribute,
          layoutAttribute, switchAttributeValue, textAttributeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
