/*
 * Wraps the order_attributes layout. Its root is itself the LinearLayout exposed as
 * layoutAttributes, so bind does no child lookup: it checks for null and casts.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.order.R;

public final class OrderAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAttributes;

  private OrderAttributesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAttributes) {
    this.rootView = rootView;
    this.layoutAttributes = layoutAttributes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAttributesBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check a null root would pass both casts and
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and layoutAttributes end up as the same object. A root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout layoutAttributes = (LinearLayout) rootView;

    return new OrderAttributesBinding((LinearLayout) rootView, layoutAttributes);
  }
}
