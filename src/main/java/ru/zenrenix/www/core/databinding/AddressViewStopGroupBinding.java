/*
 * Wraps the address_view_stop_group layout, whose root is itself a TextView, so bind does no child
 * lookups. The root is checked for null, cast to TextView, and stored both as the root and as
 * textStopGroup. inflate inflates without attaching, adds the view to the parent when asked, then
 * binds it.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.core.R;

public final class AddressViewStopGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textStopGroup;

  private AddressViewStopGroupBinding(@NonNull TextView rootView,
      @NonNull TextView textStopGroup) {
    this.rootView = rootView;
    this.textStopGroup = textStopGroup;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressViewStopGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressViewStopGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_view_stop_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressViewStopGroupBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException. The same cast result
    // serves as both textStopGroup and the root.
    TextView textStopGroup = (TextView) rootView;
    return new AddressViewStopGroupBinding((TextView) rootView, textStopGroup);
  }
}
