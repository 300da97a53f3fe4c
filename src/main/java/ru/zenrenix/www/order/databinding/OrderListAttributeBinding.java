/*
 * Binds order_list_attribute, a layout whose only view is a Material Chip that serves both as the
 * root and as chipOrderAttribute. bind does no child lookup: it rejects null, then casts the root
 * to Chip.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import ru.zenrenix.www.order.R;

public final class OrderListAttributeBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipOrderAttribute;

  private OrderListAttributeBinding(@NonNull Chip rootView, @NonNull Chip chipOrderAttribute) {
    this.rootView = rootView;
    this.chipOrderAttribute = chipOrderAttribute;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation. The chip is added to parent below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.order_list_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListAttributeBinding bind(@NonNull View rootView) {
    // Casting null to Chip succeeds, so this explicit check is needed for a null root to fail
    // instead of producing null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chipOrderAttribute is the root itself. A root of any class other than Chip or a subclass
    // throws ClassCastException.
    Chip chipOrderAttribute = (Chip) rootView;

    return new OrderListAttributeBinding((Chip) rootView, chipOrderAttribute);
  }
}
