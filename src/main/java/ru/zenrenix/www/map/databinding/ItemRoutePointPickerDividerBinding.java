/*
 * Binds the item_route_point_picker_divider layout, whose root is a single MaterialDivider with no
 * child views, so the binding exposes only the root through getRoot. inflate passes the inflated
 * divider to bind.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.map.R;

public final class ItemRoutePointPickerDividerBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  private ItemRoutePointPickerDividerBinding(@NonNull MaterialDivider rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoutePointPickerDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutePointPickerDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_point_picker_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoutePointPickerDividerBinding bind(@NonNull View rootView) {
    // With nothing to look up, a null root would otherwise reach the constructor without any
    // error, so it is rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than MaterialDivider fails this cast.
    return new ItemRoutePointPickerDividerBinding((MaterialDivider) rootView);
  }
}
