/*
 * Wraps the fragment_tm_route_point_picker layout, whose root is itself a RecyclerView. The
 * binding therefore holds no child lookups, and bind only casts the root. The inflate overloads
 * inflate the layout and pass its root to bind.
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

public final class FragmentTmRoutePointPickerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTmRoutePointPickerBinding(@NonNull RecyclerView rootView,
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
  public static FragmentTmRoutePointPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmRoutePointPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tm_route_point_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmRoutePointPickerBinding bind(@NonNull View rootView) {
    // No child lookup runs that could fail on a null root, so null is rejected explicitly, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and recyclerView are the same object; a root of another type fails this cast with
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentTmRoutePointPickerBinding((RecyclerView) rootView, recyclerView);
  }
}
