/*
 * Binds the views of the order_panel layout, rooted in a ScrollView, to typed public fields so
 * callers need no lookups of their own. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up eight child views in a fixed order and either returns a filled-in
 * binding or throws on the first absent one.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class OrderPanelBinding implements ViewBinding {
  /**
   * The same object that was passed to bind. getRoot returns it, and its ScrollView type is
   * enforced by the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llAdditional;

  @NonNull
  public final LinearLayout llWaitSpinner;

  @NonNull
  public final LinearLayout orderPanelLl;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final ProgressBar pbWaitOrderSentAccept;

  @NonNull
  public final TextView textOrderId;

  @NonNull
  public final TextView tvWaitOrderSentAccept;

  @NonNull
  public final TextView tvWaitOrderSentAcceptTime;

  private OrderPanelBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llAdditional,
      @NonNull LinearLayout llWaitSpinner, @NonNull LinearLayout orderPanelLl,
      @NonNull TextView orderText, @NonNull ProgressBar pbWaitOrderSentAccept,
      @NonNull TextView textOrderId, @NonNull TextView tvWaitOrderSentAccept,
      @NonNull TextView tvWaitOrderSentAcceptTime) {
    this.rootView = rootView;
    this.llAdditional = llAdditional;
    this.llWaitSpinner = llWaitSpinner;
    this.orderPanelLl = orderPanelLl;
    this.orderText = orderText;
    this.pbWaitOrderSentAccept = pbWaitOrderSentAccept;
    this.textOrderId = textOrderId;
    this.tvWaitOrderSentAccept = tvWaitOrderSentAccept;
    this.tvWaitOrderSentAcceptTime = tvWaitOrderSentAcceptTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so inflate returns the
    // inflated root itself rather than the parent. A non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.order_panel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPanelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Each step sets id before its lookup, so a break carries the id of the first missing view to
    // the error below. If both ll_wait_spinner and orderText are absent, only ll_wait_spinner is
    // reported.
    missingId: {
      id = R.id.ll_additional;
      LinearLayout llAdditional = ViewBindings.findChildViewById(rootView, id);
      if (llAdditional == null) {
        break missingId;
      }

      id = R.id.ll_wait_spinner;
      LinearLayout llWaitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (llWaitSpinner == null) {
        break missingId;
      }

      id = R.id.order_panel_ll;
      LinearLayout orderPanelLl = ViewBindings.findChildViewById(rootView, id);
      if (orderPanelLl == null) {
        break missingId;
      }

      id = R.id.orderText;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.pb_wait_order_sent_accept;
      ProgressBar pbWaitOrderSentAccept = ViewBindings.findChildViewById(rootView, id);
      if (pbWaitOrderSentAccept == null) {
        break missingId;
      }

      id = R.id.text_order_id;
      TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textOrderId == null) {
        break missingId;
      }

      id = R.id.tv_wait_order_sent_accept;
      TextView tvWaitOrderSentAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitOrderSentAccept == null) {
        break missingId;
      }

      id = R.id.tv_wait_order_sent_accept_time;
      TextView tvWaitOrderSentAcceptTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitOrderSentAcceptTime == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // root is not a ScrollView.
      return new OrderPanelBinding((ScrollView) rootView, llAdditional, llWaitSpinner,
          orderPanelLl, orderText, pbWaitOrderSentAccept, textOrderId, tvWaitOrderSentAccept,
          tvWaitOrderSentAcceptTime);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view, for example one ending in id/ll_additional.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
