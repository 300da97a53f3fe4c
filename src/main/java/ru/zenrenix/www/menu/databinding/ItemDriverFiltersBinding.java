/*
 * Holds typed references to the item_driver_filters layout: a ConstraintLayout root with a
 * divider, a RecyclerView, a SwitchCompat and two text views. The inflate overloads create the
 * tree from the layout and delegate to bind. bind resolves the five children in a fixed order and
 * throws as soon as one is absent, so callers get either a fully populated object or an exception.
 * The fields are final and public, so the views are read directly from them.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.menu.R;

public final class ItemDriverFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final RecyclerView recyclerOrderFilters;

  @NonNull
  public final SwitchCompat switchFilter;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView;

  /**
   * Private, so an instance exists only after bind has found each view.
   */
  private ItemDriverFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull RecyclerView recyclerOrderFilters,
      @NonNull SwitchCompat switchFilter, @NonNull TextView textTitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerOrderFilters = recyclerOrderFilters;
    this.switchFilter = switchFilter;
    this.textTitle = textTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_driver_filters, parent, false);
    // Attaching happens here rather than inside inflater.inflate, so bind always receives the
    // layout's own root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverFiltersBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order: divider, recycler_order_filters, switch_filter, text_title,
      // text_view. If several views are absent, only the first one in this order is reported.
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_order_filters;
      RecyclerView recyclerOrderFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderFilters == null) {
        break missingId;
      }

      id = R.id.switch_filter;
      SwitchCompat switchFilter = ViewBindings.findChildViewById(rootView, id);
      if (switchFilter == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemDriverFiltersBinding((ConstraintLayout) rootView, divider,
          recyclerOrderFilters, switchFilter, textTitle, textView);
    }
    // Reached only through a break; id then holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
