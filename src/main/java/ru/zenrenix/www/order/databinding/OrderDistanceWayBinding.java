/*
 * Binds order_distance_way, whose whole layout is one TextView exposed as textWay. bind needs no
 * ID lookup; it rejects null and casts.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.order.R;

public final class OrderDistanceWayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textWay;

  private OrderDistanceWayBinding(@NonNull TextView rootView, @NonNull TextView textWay) {
    this.rootView = rootView;
    this.textWay = textWay;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDistanceWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDistanceWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_distance_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDistanceWayBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would produce a binding holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textWay is the root itself. A root that is not a TextView fails here with
    // ClassCastException.
    TextView textWay = (TextView) rootView;

    return new OrderDistanceWayBinding((TextView) rootView, textWay);
  }
}
