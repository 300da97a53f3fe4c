/*
 * Binding for the about-manual item, whose layout root is itself a TextView.
 * ActivityAboutApplicationBinding.bind calls bind here on the view it finds under
 * item_route_to_manual.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class ItemAboutManualBinding implements ViewBinding {
  @NonNull
  private final android.widget.TextView rootView;

  private ItemAboutManualBinding(@NonNull android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_about_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutManualBinding bind(@NonNull View rootView) {
    // There are no lookups and no null check: the whole binding is this cast, which throws
    // ClassCastException when the view is not a TextView.
    return new ItemAboutManualBinding((android.widget.TextView) rootView);
  }
}
