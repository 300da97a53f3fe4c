/*
 * Binds the route point picker fragment layout, whose root is a RecyclerView and is the only bound
 * view. inflate creates and optionally attaches the view, then bind checks it for null and casts
 * it. getRoot and recyclerView therefore return the same list.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.map.R;

public final class FragmentRoutePointPickerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRoutePointPickerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutePointPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutePointPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_route_point_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutePointPickerBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentRoutePointPickerBinding((RecyclerView) rootView, recyclerView);
  }
}
