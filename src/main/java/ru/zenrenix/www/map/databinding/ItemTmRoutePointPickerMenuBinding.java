/*
 * Binds the item_tm_route_point_picker_menu layout, whose root is a lone TextView, so bind only
 * casts the root and looks up no children. inflate inflates the layout and passes the root to
 * bind.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.map.R;

public final class ItemTmRoutePointPickerMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemTmRoutePointPickerMenuBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmRoutePointPickerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmRoutePointPickerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tm_route_point_picker_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmRoutePointPickerMenuBinding bind(@NonNull View rootView) {
    // No lookup would otherwise fail on a null root, so the explicit check gives it a
    // NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and the root are the same object, so changes through either field affect the same
    // view.
    TextView textView = (TextView) rootView;

    return new ItemTmRoutePointPickerMenuBinding((TextView) rootView, textView);
  }
}
