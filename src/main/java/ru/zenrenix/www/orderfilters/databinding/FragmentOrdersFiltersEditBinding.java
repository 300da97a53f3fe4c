/*
 * Binds the ten views of the fragment_orders_filters_edit layout, whose root is a
 * ConstraintLayout, into public final fields. Instances come from bind, either called directly or
 * reached after inflate builds the tree from that layout. bind resolves the views in field order
 * and throws NullPointerException naming the first absent one, so any returned object has every
 * field set. The Barrier is a ConstraintLayout helper that is itself a View, so it is found by id
 * like the others.
 */
package ru.zenrenix.www.orderfilters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.orderfilters.R;

public final class FragmentOrdersFiltersEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View filterItemInvalidBackground;

  @NonNull
  public final ImageView filterItemInvalidIcon;

  @NonNull
  public final TextView filterItemInvalidMsg;

  @NonNull
  public final Barrier filtersListBarrier;

  @NonNull
  public final Button ordersFilterActionBtn;

  @NonNull
  public final View ordersFilterActionBtnBack;

  @NonNull
  public final View ordersFilterActionBtnSeparator;

  @NonNull
  public final RecyclerView ordersFilterContent;

  @NonNull
  public final View ordersFilterToolbarSeparator;

  @NonNull
  public final MaterialToolbar toolbarFilter;

  /**
   * Arguments are positional, and four of them share the plain View type, so reordering them here
   * or at the call in bind still compiles but quietly binds the wrong views to those fields.
   */
  private FragmentOrdersFiltersEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull View filterItemInvalidBackground, @NonNull ImageView filterItemInvalidIcon,
      @NonNull TextView filterItemInvalidMsg, @NonNull Barrier filtersListBarrier,
      @NonNull Button ordersFilterActionBtn, @NonNull View ordersFilterActionBtnBack,
      @NonNull View ordersFilterActionBtnSeparator, @NonNull RecyclerView ordersFilterContent,
      @NonNull View ordersFilterToolbarSeparator, @NonNull MaterialToolbar toolbarFilter) {
    this.rootView = rootView;
    this.filterItemInvalidBackground = filterItemInvalidBackground;
    this.filterItemInvalidIcon = filterItemInvalidIcon;
    this.filterItemInvalidMsg = filterItemInvalidMsg;
    this.filtersListBarrier = filtersListBarrier;
    this.ordersFilterActionBtn = ordersFilterActionBtn;
    this.ordersFilterActionBtnBack = ordersFilterActionBtnBack;
    this.ordersFilterActionBtnSeparator = ordersFilterActionBtnSeparator;
    this.ordersFilterContent = ordersFilterContent;
    this.ordersFilterToolbarSeparator = ordersFilterToolbarSeparator;
    this.toolbarFilter = toolbarFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersFiltersEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersFiltersEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes the root's layout
    // parameters. Attaching is then done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_orders_filters_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersFiltersEditBinding bind(@NonNull View rootView) {
    // Before each of the ten lookups id is overwritten, so on a break it names the absent view.
    // Views are checked in this order, and the first absent one is the one reported.
    int id;
    missingId: {
      id = R.id.filter_item_invalid_background;
      View filterItemInvalidBackground = ViewBindings.findChildViewById(rootView, id);
      if (filterItemInvalidBackground == null) {
        break missingId;
      }

      id = R.id.filter_item_invalid_icon;
      ImageView filterItemInvalidIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterItemInvalidIcon == null) {
        break missingId;
      }

      id = R.id.filter_item_invalid_msg;
      TextView filterItemInvalidMsg = ViewBindings.findChildViewById(rootView, id);
      if (filterItemInvalidMsg == null) {
        break missingId;
      }

      id = R.id.filters_list_barrier;
      // Typed as Barrier through this variable; a view with this id of any other class fails with
      // ClassCastException here.
      Barrier filtersListBarrier = ViewBindings.findChildViewById(rootView, id);
      if (filtersListBarrier == null) {
        break missingId;
      }

      id = R.id.orders_filter_action_btn;
      Button ordersFilterActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterActionBtn == null) {
        break missingId;
      }

      id = R.id.orders_filter_action_btn_back;
      View ordersFilterActionBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterActionBtnBack == null) {
        break missingId;
      }

      id = R.id.orders_filter_action_btn_separator;
      View ordersFilterActionBtnSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterActionBtnSeparator == null) {
        break missingId;
      }

      id = R.id.orders_filter_content;
      RecyclerView ordersFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterContent == null) {
        break missingId;
      }

      id = R.id.orders_filter_toolbar_separator;
      View ordersFilterToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar_filter;
      MaterialToolbar toolbarFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFilter == null) {
        break missingId;
      }

      // Runs only after all ten lookups have succeeded. The argument order must match the
      // constructor's parameters, and the cast fails if the root is not a ConstraintLayout.
      return new FragmentOrdersFiltersEditBinding((ConstraintLayout) rootView,
          filterItemInvalidBackground, filterItemInvalidIcon, filterItemInvalidMsg,
          filtersListBarrier, ordersFilterActionBtn, ordersFilterActionBtnBack,
          ordersFilterActionBtnSeparator, ordersFilterContent, ordersFilterToolbarSeparator,
          toolbarFilter);
    }
    // Turns the id left by the break into its package:type/name form, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
