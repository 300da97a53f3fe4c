/*
 * Binds the item_complex_menu layout, a ConstraintLayout root with one TextView, to typed fields.
 * inflate builds the tree and bind checks that the text_view child exists.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ItemComplexMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final TextView textView;

  private ItemComplexMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMenu, @NonNull TextView textView) {
    this.rootView = rootView;
    this.layoutMenu = layoutMenu;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplexMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplexMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_complex_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemComplexMenuBinding.bind(root);
  }

  @NonNull
  public static ItemComplexMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // layoutMenu is the root itself, so it needs no lookup. It and the rootView passed to the
      // constructor are the same ConstraintLayout, and the cast throws ClassCastException if the
      // root is another type.
      ConstraintLayout layoutMenu = (ConstraintLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemComplexMenuBinding((ConstraintLayout) rootView, layoutMenu, textView);
    }
    // Reached only when text_view is absent, the one lookup that can fail, so the message always
    // names text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
