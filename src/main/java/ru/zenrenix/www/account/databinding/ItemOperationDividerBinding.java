/*
 * Wraps a divider item layout whose FrameLayout root has no bound child views, so the holder
 * carries only the root. inflate creates the view and bind wraps it.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.account.R;

public final class ItemOperationDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemOperationDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView call on it
    // throws.
    View root = inflater.inflate(R.layout.item_operation_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationDividerBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only check is on the root itself, which is rejected
    // with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemOperationDividerBinding((FrameLayout) rootView);
  }
}
