/*
 * Provides typed fields for the item_order_filter_select layout: the filterName and filterValue
 * TextViews, the filterValueArrow ImageView, and the ConstraintLayout root, which is also stored
 * as filterContent. bind, reached directly or from inflate, resolves the three children in order
 * and throws naming the first absent one.
 */
package ru.zenrenix.www.orderfilters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.orderfilters.R;

public final class ItemOrderFilterSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterContent;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final TextView filterValue;

  @NonNull
  public final ImageView filterValueArrow;

  private ItemOrderFilterSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterContent, @NonNull TextView filterName,
      @NonNull TextView filterValue, @NonNull ImageView filterValueArrow) {
    this.rootView = rootView;
    this.filterContent = filterContent;
    this.filterName = filterName;
    this.filterValue = filterValue;
    this.filterValueArrow = filterValueArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderFilterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFilterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, addView attaches instead,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_order_filter_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFilterSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // filterContent is the root cast to ConstraintLayout, so it and rootView are the same
      // object. The cast comes before the lookups, so a wrong root type fails first, with
      // ClassCastException.
      ConstraintLayout filterContent = (ConstraintLayout) rootView;

      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_value;
      TextView filterValue = ViewBindings.findChildViewById(rootView, id);
      if (filterValue == null) {
        break missingId;
      }

      id = R.id.filter_value_arrow;
      // Each lookup sets id before searching, so a break from here leaves filter_value_arrow's id
      // for the message below.
      ImageView filterValueArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterValueArrow == null) {
        break missingId;
      }

      return new ItemOrderFilterSelectBinding((ConstraintLayout) rootView, filterContent,
          filterName, filterValue, filterValueArrow);
    }
    // Maps that id to its resource name; the NullPointerException that follows is thrown only for
    // absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
