/*
 * Binds the order_attribute layout: a LinearLayout row pairing a Material Chip for an attribute's
 * short name with a TextView for its value. inflate builds the tree and passes it to bind. bind
 * looks up both children and fails fast with a NullPointerException naming the first missing ID.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.zenrenix.www.order.R;

public final class OrderAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipAttributeShortName;

  @NonNull
  public final TextView textAttributeValue;

  private OrderAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull Chip chipAttributeShortName, @NonNull TextView textAttributeValue) {
    this.rootView = rootView;
    this.chipAttributeShortName = chipAttributeShortName;
    this.textAttributeValue = textAttributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The root is added to parent below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.order_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAttributeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path after the block reports exactly the
    // view that was not found. If chip_attribute_short_name is found but text_attribute_value is
    // not, the message names text_attribute_value.
    missingId: {
      id = R.id.chip_attribute_short_name;
      // findChildViewById has a generic return type. The assignment casts the result to Chip, so a
      // view with this ID but a different class fails here with ClassCastException.
      Chip chipAttributeShortName = ViewBindings.findChildViewById(rootView, id);
      if (chipAttributeShortName == null) {
        break missingId;
      }

      id = R.id.text_attribute_value;
      TextView textAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeValue == null) {
        break missingId;
      }

      return new OrderAttributeBinding((LinearLayout) rootView, chipAttributeShortName,
          textAttributeValue);
    }
    // Reached only by a break from the block above. A successful bind always returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
