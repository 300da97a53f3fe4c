/*
 * Wraps the item_order_filter layout, a CardView root with five child views, in typed final
 * fields. inflate builds the tree and delegates to bind. bind looks up each child by id in field
 * order and throws naming the first one absent; only after all five are found does it cast the
 * root to CardView.
 */
package ru.zenrenix.www.orderfilters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.orderfilters.R;

public final class ItemOrderFilterBinding implements ViewBinding {
  /**
   * The CardView given to bind; getRoot returns this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView filterItemInvalid;

  @NonNull
  public final ImageView filterItemMore;

  @NonNull
  public final TextView filterItemName;

  @NonNull
  public final TextView filterItemState;

  @NonNull
  public final View filterItemStateDot;

  private ItemOrderFilterBinding(@NonNull CardView rootView, @NonNull TextView filterItemInvalid,
      @NonNull ImageView filterItemMore, @NonNull TextView filterItemName,
      @NonNull TextView filterItemState, @NonNull View filterItemStateDot) {
    this.rootView = rootView;
    this.filterItemInvalid = filterItemInvalid;
    this.filterItemMore = filterItemMore;
    this.filterItemName = filterItemName;
    this.filterItemState = filterItemState;
    this.filterItemStateDot = filterItemStateDot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false leaves attaching to the addView below, so parent only provides layout
    // parameters; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies which child was absent,
    // and earlier ones in this order take precedence.
    int id;
    missingId: {
      id = R.id.filter_item_invalid;
      TextView filterItemInvalid = ViewBindings.findChildViewById(rootView, id);
      if (filterItemInvalid == null) {
        break missingId;
      }

      id = R.id.filter_item_more;
      ImageView filterItemMore = ViewBindings.findChildViewById(rootView, id);
      if (filterItemMore == null) {
        break missingId;
      }

      id = R.id.filter_item_name;
      TextView filterItemName = ViewBindings.findChildViewById(rootView, id);
      if (filterItemName == null) {
        break missingId;
      }

      id = R.id.filter_item_state;
      TextView filterItemState = ViewBindings.findChildViewById(rootView, id);
      if (filterItemState == null) {
        break missingId;
      }

      id = R.id.filter_item_state_dot;
      // filterItemStateDot is bound as a plain View, so a view of any class with this id is
      // accepted.
      View filterItemStateDot = ViewBindings.findChildViewById(rootView, id);
      if (filterItemStateDot == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CardView surfaces as
      // ClassCastException only after all children are found.
      return new ItemOrderFilterBinding((CardView) rootView, filterItemInvalid, filterItemMore,
          filterItemName, filterItemState, filterItemStateDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
