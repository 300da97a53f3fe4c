/*
 * Wraps the order_properties layout, whose root ChipGroup is also the orderProperties view, so
 * getRoot and the field return the same object. bind only checks the root for null and casts it.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import ru.zenrenix.www.order.R;

public final class OrderPropertiesBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final ChipGroup orderProperties;

  private OrderPropertiesBinding(@NonNull ChipGroup rootView, @NonNull ChipGroup orderProperties) {
    this.rootView = rootView;
    this.orderProperties = orderProperties;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPropertiesBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the chip group, so any root that is not a ChipGroup throws a
    // ClassCastException at this cast.
    ChipGroup orderProperties = (ChipGroup) rootView;

    return new OrderPropertiesBinding((ChipGroup) rootView, orderProperties);
  }
}
