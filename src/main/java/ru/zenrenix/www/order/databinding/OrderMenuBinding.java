/*
 * Wraps the order_menu layout, whose root LinearLayout is itself the layout_menu view, so both
 * fields point at the same object. bind performs no child lookups; it only checks for null and
 * casts the root.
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

public final class OrderMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMenu;

  private OrderMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMenu) {
    this.rootView = rootView;
    this.layoutMenu = layoutMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderMenuBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView", before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The menu is the root itself, so a root that is not a LinearLayout fails here with a
    // ClassCastException.
    LinearLayout layoutMenu = (LinearLayout) rootView;

    return new OrderMenuBinding((LinearLayout) rootView, layoutMenu);
  }
}
