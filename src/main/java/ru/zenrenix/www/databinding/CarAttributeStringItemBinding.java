/*
 * Binds a CardView item holding a RelativeLayout and two TextViews, one named for the attribute
 * and one for its value. bind resolves the children by id in order and returns the binding only
 * when all are found. The card field is the cast root, not a looked-up child, so it mirrors
 * getRoot.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class CarAttributeStringItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout attributeLayout;

  /**
   * Refers to the same CardView object as rootView.
   */
  @NonNull
  public final CardView cardViewAttribute;

  @NonNull
  public final TextView textAttributeName;

  @NonNull
  public final TextView textAttributeValue;

  private CarAttributeStringItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout attributeLayout, @NonNull CardView cardViewAttribute,
      @NonNull TextView textAttributeName, @NonNull TextView textAttributeValue) {
    this.rootView = rootView;
    this.attributeLayout = attributeLayout;
    this.cardViewAttribute = cardViewAttribute;
    this.textAttributeName = textAttributeName;
    this.textAttributeValue = textAttributeValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarAttributeStringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarAttributeStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so layout params come from parent while attachment is left to
    // addView. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.car_attribute_string_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarAttributeStringItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id on the failed lookup. If text_attribute_name and text_attribute_value
    // are both absent, only the name id appears in the message.
    missingId: {
      id = R.id.attributeLayout;
      RelativeLayout attributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayout == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot break out of the block. A root of another type
      // throws ClassCastException after attributeLayout has already been found.
      CardView cardViewAttribute = (CardView) rootView;

      id = R.id.text_attribute_name;
      TextView textAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeName == null) {
        break missingId;
      }

      id = R.id.text_attribute_value;
      TextView textAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeValue == null) {
        break missingId;
      }

      return new CarAttributeStringItemBinding((CardView) rootView, attributeLayout,
          cardViewAttribute, textAttributeName, textAttributeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
