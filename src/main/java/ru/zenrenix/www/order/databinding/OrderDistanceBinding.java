/*
 * Binds order_distance, a layout made of a single TextView that serves both as the root and as the
 * textDistance field. bind skips any ID lookup, rejecting null and then casting.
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

public final class OrderDistanceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textDistance;

  private OrderDistanceBinding(@NonNull TextView rootView, @NonNull TextView textDistance) {
    this.rootView = rootView;
    this.textDistance = textDistance;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDistanceBinding bind(@NonNull View rootView) {
    // The check is needed because casting null would succeed silently and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textDistance and rootView are the same view. A root of any type other than TextView throws
    // ClassCastException here.
    TextView textDistance = (TextView) rootView;

    return new OrderDistanceBinding((TextView) rootView, textDistance);
  }
}
