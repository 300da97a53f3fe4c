/*
 * Binds a CardView item whose children are a RelativeLayout, a Spinner and a TextView. The card
 * itself is exposed twice, through getRoot and cardViewAttribute, so both refer to the same
 * object. bind finds the three children by id and throws, naming the first one that is absent.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class CarAttributeSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout attributeLayout;

  /**
   * Same instance as the root; no child lookup produces it, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final CardView cardViewAttribute;

  @NonNull
  public final Spinner spinnerAttributeValue;

  @NonNull
  public final TextView textAttributeName;

  private CarAttributeSpinnerItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout attributeLayout, @NonNull CardView cardViewAttribute,
      @NonNull Spinner spinnerAttributeValue, @NonNull TextView textAttributeName) {
    this.rootView = rootView;
    this.attributeLayout = attributeLayout;
    this.cardViewAttribute = cardViewAttribute;
    this.spinnerAttributeValue = spinnerAttributeValue;
    this.textAttributeName = textAttributeName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarAttributeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarAttributeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with parent layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.car_attribute_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarAttributeSpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Search order is attributeLayout, then spinner_attribute_value, then text_attribute_name. A
    // layout missing both the spinner and the name reports spinner_attribute_value.
    missingId: {
      id = R.id.attributeLayout;
      RelativeLayout attributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayout == null) {
        break missingId;
      }

      // The card is taken by casting the root rather than by a lookup. A root that is not a
      // CardView throws ClassCastException here, before the remaining lookups run.
      CardView cardViewAttribute = (CardView) rootView;

      id = R.id.spinner_attribute_value;
      Spinner spinnerAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAttributeValue == null) {
        break missingId;
      }

      id = R.id.text_attribute_name;
      TextView textAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeName == null) {
        break missingId;
      }

      return new CarAttributeSpinnerItemBinding((CardView) rootView, attributeLayout,
          cardViewAttribute, spinnerAttributeValue, textAttributeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
