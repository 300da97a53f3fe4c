/*
 * Binds a parking list item whose layout is a single TextView, so rootView and textParkingName are
 * the same view object. bind does no id lookup; it only checks for null and casts the root.
 */
package ru.zenrenix.www.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.parking.R;

public final class ItemParkingPickerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textParkingName;

  private ItemParkingPickerBinding(@NonNull TextView rootView, @NonNull TextView textParkingName) {
    this.rootView = rootView;
    this.textParkingName = textParkingName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkingPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parking_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingPickerBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check the binding would hold null fields
    // despite their NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a TextView, this cast throws ClassCastException.
    TextView textParkingName = (TextView) rootView;

    return new ItemParkingPickerBinding((TextView) rootView, textParkingName);
  }
}
