/*
 * Gives typed access to the views of the fragment_order_filters_content_values layout through
 * final fields, each set once in the private constructor. inflate builds the tree from that layout
 * and hands its root to bind, and bind can also be called on a tree built elsewhere. bind looks up
 * five child views in a fixed order and throws on the first one that is absent. Only after all
 * five are found does it cast the root to LinearLayout, which throws ClassCastException for any
 * other root type.
 */
package ru.zenrenix.www.orderfilters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.orderfilters.R;

public final class FragmentOrderFiltersContentValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View draggable;

  @NonNull
  public final RecyclerView ordersFilterContentValues;

  @NonNull
  public final Button ordersFilterContentValuesActionBtn;

  @NonNull
  public final View ordersFilterContentValuesBtnSeparator;

  @NonNull
  public final TextView ordersFilterContentValuesTitle;

  private FragmentOrderFiltersContentValuesBinding(@NonNull LinearLayout rootView,
      @NonNull View draggable, @NonNull RecyclerView ordersFilterContentValues,
      @NonNull Button ordersFilterContentValuesActionBtn,
      @NonNull View ordersFilterContentValuesBtnSeparator,
      @NonNull TextView ordersFilterContentValuesTitle) {
    this.rootView = rootView;
    this.draggable = draggable;
    this.ordersFilterContentValues = ordersFilterContentValues;
    this.ordersFilterContentValuesActionBtn = ordersFilterContentValuesActionBtn;
    this.ordersFilterContentValuesBtnSeparator = ordersFilterContentValuesBtnSeparator;
    this.ordersFilterContentValuesTitle = ordersFilterContentValuesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderFiltersContentValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderFiltersContentValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters, and attaching,
    // when requested, is done by the addView below. With attachToParent true, a null parent makes
    // that call throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_filters_content_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderFiltersContentValuesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break out of the labeled block it still holds the
    // absent view's id; when several views are absent, the first in this order is the one
    // reported.
    int id;
    missingId: {
      id = R.id.draggable;
      View draggable = ViewBindings.findChildViewById(rootView, id);
      if (draggable == null) {
        break missingId;
      }

      id = R.id.orders_filter_content_values;
      // The lookup's type comes from this variable, so a view with this id that is not a
      // RecyclerView fails with ClassCastException rather than yielding null.
      RecyclerView ordersFilterContentValues = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterContentValues == null) {
        break missingId;
      }

      id = R.id.orders_filter_content_values_action_btn;
      Button ordersFilterContentValuesActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterContentValuesActionBtn == null) {
        break missingId;
      }

      id = R.id.orders_filter_content_values_btn_separator;
      View ordersFilterContentValuesBtnSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterContentValuesBtnSeparator == null) {
        break missingId;
      }

      id = R.id.orders_filter_content_values_title;
      TextView ordersFilterContentValuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (ordersFilterContentValuesTitle == null) {
        break missingId;
      }

      return new FragmentOrderFiltersContentValuesBinding((LinearLayout) rootView, draggable,
          ordersFilterContentValues, ordersFilterContentValuesActionBtn,
          ordersFilterContentValuesBtnSeparator, ordersFilterContentValuesTitle);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the message names
    // the absent view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
