/*
 * Bundles the seven views of the fragment_order_filters_menu layout as public final fields behind
 * a LinearLayout root: four TextViews, two MaterialDividers and one plain View. Both inflate
 * overloads end in bind. bind resolves the views in declaration order and either returns a fully
 * populated object or throws, so no partly bound instance is ever returned.
 */
package ru.zenrenix.www.orderfilters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.orderfilters.R;

public final class FragmentOrderFiltersMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View draggable;

  @NonNull
  public final TextView menuFilterEdit;

  @NonNull
  public final MaterialDivider menuFilterEditDivider;

  @NonNull
  public final TextView menuFilterRemove;

  @NonNull
  public final TextView menuFilterState;

  @NonNull
  public final MaterialDivider menuFilterStateDivider;

  @NonNull
  public final TextView menuFilterTitle;

  private FragmentOrderFiltersMenuBinding(@NonNull LinearLayout rootView, @NonNull View draggable,
      @NonNull TextView menuFilterEdit, @NonNull MaterialDivider menuFilterEditDivider,
      @NonNull TextView menuFilterRemove, @NonNull TextView menuFilterState,
      @NonNull MaterialDivider menuFilterStateDivider, @NonNull TextView menuFilterTitle) {
    this.rootView = rootView;
    this.draggable = draggable;
    this.menuFilterEdit = menuFilterEdit;
    this.menuFilterEditDivider = menuFilterEditDivider;
    this.menuFilterRemove = menuFilterRemove;
    this.menuFilterState = menuFilterState;
    this.menuFilterStateDivider = menuFilterStateDivider;
    this.menuFilterTitle = menuFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderFiltersMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderFiltersMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_filters_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderFiltersMenuBinding bind(@NonNull View rootView) {
    // Each of the seven lookups assigns id first, so a break leaves id naming the first absent
    // view in this order, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.draggable;
      View draggable = ViewBindings.findChildViewById(rootView, id);
      if (draggable == null) {
        break missingId;
      }

      id = R.id.menu_filter_edit;
      TextView menuFilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuFilterEdit == null) {
        break missingId;
      }

      id = R.id.menu_filter_edit_divider;
      // A view with this id that is not a MaterialDivider raises ClassCastException at this
      // assignment; only a view that is entirely absent leads to the missing-id path.
      MaterialDivider menuFilterEditDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuFilterEditDivider == null) {
        break missingId;
      }

      id = R.id.menu_filter_remove;
      TextView menuFilterRemove = ViewBindings.findChildViewById(rootView, id);
      if (menuFilterRemove == null) {
        break missingId;
      }

      id = R.id.menu_filter_state;
      TextView menuFilterState = ViewBindings.findChildViewById(rootView, id);
      if (menuFilterState == null) {
        break missingId;
      }

      id = R.id.menu_filter_state_divider;
      MaterialDivider menuFilterStateDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuFilterStateDivider == null) {
        break missingId;
      }

      id = R.id.menu_filter_title;
      TextView menuFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuFilterTitle == null) {
        break missingId;
      }

      return new FragmentOrderFiltersMenuBinding((LinearLayout) rootView, draggable, menuFilterEdit,
          menuFilterEditDivider, menuFilterRemove, menuFilterState, menuFilterStateDivider,
          menuFilterTitle);
    }
    // Resolves the stored id to a resource name for the message. An absent view ends in
    // NullPointerException, while a view of the wrong type ends in ClassCastException at its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
