/*
 * Holds typed references to the five Chip views inside a horizontally scrolling item layout, so
 * callers reach them without repeated id lookups. Either inflate overload creates the view tree
 * and hands it to bind, which finds every chip and builds the holder. bind can also be called
 * directly on a view tree that already exists. Each reference is looked up once and then kept for
 * the life of the holder.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.zenrenix.www.account.R;

public final class ItemOperationChipsScrolledBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as HorizontalScrollView.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Chip chipDate;

  @NonNull
  public final Chip chipMenu;

  @NonNull
  public final Chip chipOperationType;

  @NonNull
  public final Chip chipResetToDefault;

  @NonNull
  public final Chip chipSortType;

  private ItemOperationChipsScrolledBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Chip chipDate, @NonNull Chip chipMenu, @NonNull Chip chipOperationType,
      @NonNull Chip chipResetToDefault, @NonNull Chip chipSortType) {
    this.rootView = rootView;
    this.chipDate = chipDate;
    this.chipMenu = chipMenu;
    this.chipOperationType = chipOperationType;
    this.chipResetToDefault = chipResetToDefault;
    this.chipSortType = chipSortType;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationChipsScrolledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationChipsScrolledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView call below does that. Passing parent here
    // still lets the inflater build layout parameters that suit it. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_operation_chips_scrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationChipsScrolledBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup runs in order, and the first null breaks out of this labeled block and skips the
    // constructor, so all five chips must be present to reach the return. For example, if
    // chip_date and chip_menu are found but chip_operation_type is not, id still holds
    // R.id.chip_operation_type when the block is left.
    missingId: {
      id = R.id.chip_date;
      Chip chipDate = ViewBindings.findChildViewById(rootView, id);
      if (chipDate == null) {
        break missingId;
      }

      id = R.id.chip_menu;
      Chip chipMenu = ViewBindings.findChildViewById(rootView, id);
      if (chipMenu == null) {
        break missingId;
      }

      id = R.id.chip_operation_type;
      Chip chipOperationType = ViewBindings.findChildViewById(rootView, id);
      if (chipOperationType == null) {
        break missingId;
      }

      id = R.id.chip_reset_to_default;
      Chip chipResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (chipResetToDefault == null) {
        break missingId;
      }

      id = R.id.chip_sort_type;
      Chip chipSortType = ViewBindings.findChildViewById(rootView, id);
      if (chipSortType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a HorizontalScrollView.
      return new ItemOperationChipsScrolledBinding((HorizontalScrollView) rootView, chipDate,
          chipMenu, chipOperationType, chipResetToDefault, chipSortType);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view, for example ending in id/chip_operation_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
