/*
 * Binds the item_divider layout, whose root is itself a MaterialDivider with no named children.
 * bind therefore only checks and casts the root instead of searching the tree.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.R;

public final class ItemDividerBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  private ItemDividerBinding(@NonNull MaterialDivider rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerBinding bind(@NonNull View rootView) {
    // The parameter annotation is not enforced at runtime. A null root fails here with the message
    // rootView rather than later inside the constructor or a caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialDivider throws ClassCastException.
    return new ItemDividerBinding((MaterialDivider) rootView);
  }
}
