/*
 * Binds the item_menu_alarm layout, whose root is itself the only bound view: bind casts the root
 * to LongClickTextView and stores it as both rootView and buttonAlarm, so the two fields point to
 * the same object.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.core.presentation.view.LongClickTextView;
import ru.zenrenix.www.order.R;

public final class ItemMenuAlarmBinding implements ViewBinding {
  @NonNull
  private final LongClickTextView rootView;

  @NonNull
  public final LongClickTextView buttonAlarm;

  private ItemMenuAlarmBinding(@NonNull LongClickTextView rootView,
      @NonNull LongClickTextView buttonAlarm) {
    this.rootView = rootView;
    this.buttonAlarm = buttonAlarm;
  }

  @Override
  @NonNull
  public LongClickTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAlarmBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here with the message
    // rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is the button; a root of another type throws
    // ClassCastException.
    LongClickTextView buttonAlarm = (LongClickTextView) rootView;
    return new ItemMenuAlarmBinding((LongClickTextView) rootView, buttonAlarm);
  }
}
