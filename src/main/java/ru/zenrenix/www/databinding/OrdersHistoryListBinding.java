/*
 * Binds the views of the orders_history_list layout, rooted in a ConstraintLayout, to typed public
 * fields. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * eleven required views and one optional view in a fixed order. A missing required view stops
 * binding with an exception that names it, while the optional layoutButtons is stored as found,
 * possibly null.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class OrdersHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibSort;

  /**
   * May be null when the inflated layout has no layout_buttons view. Unlike every other field
   * here, it must be checked before use.
   */
  @Nullable
  public final LinearLayout layoutButtons;

  /**
   * Holds the ListView found under R.id.linearLayout.
   */
  @NonNull
  public final ListView linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ProgressBar orderHistoryListProgressBar;

  @NonNull
  public final TextView orderHistoryTextCount;

  @NonNull
  public final TextView orderHistoryTextSum;

  @NonNull
  public final Button prevBtn;

  @NonNull
  public final TextView selectDate;

  @NonNull
  public final Spinner spinnerOrderState;

  @NonNull
  public final TextView tvNoData;

  private OrdersHistoryListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ibSort,
      @Nullable LinearLayout layoutButtons, @NonNull ListView linearLayout,
      @NonNull LinearLayout linearLayout3, @NonNull Button nextBtn,
      @NonNull ProgressBar orderHistoryListProgressBar, @NonNull TextView orderHistoryTextCount,
      @NonNull TextView orderHistoryTextSum, @NonNull Button prevBtn,
      @NonNull TextView selectDate, @NonNull Spinner spinnerOrderState,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ibSort = ibSort;
    this.layoutButtons = layoutButtons;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.nextBtn = nextBtn;
    this.orderHistoryListProgressBar = orderHistoryListProgressBar;
    this.orderHistoryTextCount = orderHistoryTextCount;
    this.orderHistoryTextSum = orderHistoryTextSum;
    this.prevBtn = prevBtn;
    this.selectDate = selectDate;
    this.spinnerOrderState = spinnerOrderState;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the inflated root and attaching is
    // done by hand below. A non-null parent still provides the layout params.
    View root = inflater.inflate(R.layout.orders_history_list, parent, false);
    // A null parent with attachToParent true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersHistoryListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up required view, reported if that view is missing.
    int id;
    // Each required lookup assigns id first, so a break leaves id naming the first missing view in
    // this order. For example, if nextBtn and tv_no_data are both absent, only nextBtn is
    // reported.
    missingId: {
      id = R.id.ib_sort;
      ImageView ibSort = ViewBindings.findChildViewById(rootView, id);
      if (ibSort == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, R.id.layout_buttons);

      // id was never set for layout_buttons, so a missing layout_buttons never reaches the error
      // path.
      id = R.id.linearLayout;
      ListView linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.order_history_list_progress_bar;
      ProgressBar orderHistoryListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryListProgressBar == null) {
        break missingId;
      }

      id = R.id.order_history_text_count;
      TextView orderHistoryTextCount = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryTextCount == null) {
        break missingId;
      }

      id = R.id.order_history_text_sum;
      TextView orderHistoryTextSum = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryTextSum == null) {
        break missingId;
      }

      id = R.id.prevBtn;
      Button prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.select_date;
      TextView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.spinner_order_state;
      Spinner spinnerOrderState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrderState == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // All required views exist at this point, though layoutButtons may still be null. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new OrdersHistoryListBinding((ConstraintLayout) rootView, ibSort, layoutButtons,
          linearLayout, linearLayout3, nextBtn, orderHistoryListProgressBar, orderHistoryTextCount,
          orderHistoryTextSum, prevBtn, selectDate, spinnerOrderState, tvNoData);
    }
    // Converts the last assigned id to its full resource name for the message, for example one
    // ending in id/ib_sort when the sort image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
