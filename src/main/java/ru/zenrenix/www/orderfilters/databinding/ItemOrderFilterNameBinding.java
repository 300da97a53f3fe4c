/*
 * Holds typed references to the views of the item_order_filter_name layout: a TextInputEditText, a
 * TextInputLayout and the ConstraintLayout root. inflate builds the tree and defers to bind, which
 * finds the two views in order and throws naming the first one that is absent.
 */
package ru.zenrenix.www.orderfilters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.orderfilters.R;

public final class ItemOrderFilterNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutAttribute;

  @NonNull
  public final TextInputEditText ordersFiltersName;

  @NonNull
  public final TextInputLayout ordersFiltersNameLayout;

  private ItemOrderFilterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAttribute, @NonNull TextInputEditText ordersFiltersName,
      @NonNull TextInputLayout ordersFiltersNameLayout) {
    this.rootView = rootView;
    this.layoutAttribute = layoutAttribute;
    this.ordersFiltersName = ordersFiltersName;
    this.ordersFiltersNameLayout = ordersFiltersNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderFilterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFilterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView attaches instead when attachToParent is
    // true, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_order_filter_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFilterNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutAttribute is the root itself, cast before any lookup, so it and rootView always hold
      // the same object. A root that is not a ConstraintLayout throws ClassCastException before
      // any child is checked.
      ConstraintLayout layoutAttribute = (ConstraintLayout) rootView;

      id = R.id.orders_filters_name;
      // A view with this id must be a TextInputEditText; any other class throws ClassCastException
      // at this assignment rather than taking the missing-id path.
      TextInputEditText ordersFiltersName = ViewBindings.findChildViewById(rootView, id);
      if (ordersFiltersName == null) {
        break missingId;
      }

      id = R.id.orders_filters_name_layout;
      TextInputLayout ordersFiltersNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersFiltersNameLayout == null) {
        break missingId;
      }

      return new ItemOrderFilterNameBinding((ConstraintLayout) rootView, layoutAttribute,
          ordersFiltersName, ordersFiltersNameLayout);
    }
    // Uses the id left from the failed lookup to name the absent view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
