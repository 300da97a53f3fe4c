/*
 * Binds the item_distrib_filters layout, a LinearLayout root whose only bound child is itself
 * wrapped as an ItemElementMenuBinding. inflate builds the tree and passes its root to bind; bind
 * finds the menu_distrib_filters child, wraps it with ItemElementMenuBinding.bind, and only then
 * constructs this object.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ItemDistribFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding; its root and its textView are the same view, the one found under
   * menu_distrib_filters.
   */
  @NonNull
  public final ItemElementMenuBinding menuDistribFilters;

  private ItemDistribFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull ItemElementMenuBinding menuDistribFilters) {
    this.rootView = rootView;
    this.menuDistribFilters = menuDistribFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistribFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistribFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_distrib_filters, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistribFiltersBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_distrib_filters;
      // Looked up as a plain View because its type is checked later by the nested bind.
      View menuDistribFilters = ViewBindings.findChildViewById(rootView, id);
      if (menuDistribFilters == null) {
        break missingId;
      }
      // ItemElementMenuBinding.bind casts this view to TextView, so a child of another type fails
      // with ClassCastException rather than with the missing-view message.
      ItemElementMenuBinding binding_menuDistribFilters = ItemElementMenuBinding.bind(menuDistribFilters);

      return new ItemDistribFiltersBinding((LinearLayout) rootView, binding_menuDistribFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
