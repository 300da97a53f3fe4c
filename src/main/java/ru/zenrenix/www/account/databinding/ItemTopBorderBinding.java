/*
 * Wraps a top border item layout that binds no child views, only its FrameLayout root. inflate
 * builds the view and passes it to bind.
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

public final class ItemTopBorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemTopBorderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. addView does that only when asked, and it requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_top_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBorderBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only failure check before the cast, which throws
    // ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTopBorderBinding((FrameLayout) rootView);
  }
}
