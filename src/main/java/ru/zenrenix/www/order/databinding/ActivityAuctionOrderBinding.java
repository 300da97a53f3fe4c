/*
 * Holds typed references to the views of the activity_auction_order layout so callers avoid
 * repeated lookups. inflate builds the view tree from that layout and hands its root to bind. bind
 * finds each child by id, wraps the two included sub-layouts in their own binding classes and
 * returns one immutable object; callers then reach views through the public fields and put getRoot
 * on screen. The order view container and the scroll view may be absent and are left null, while
 * any other missing child stops binding with an exception.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.core.presentation.view.SliderButtonView;
import ru.zenrenix.www.core.presentation.view.TimeOutButtonView;
import ru.zenrenix.www.order.R;

public final class ActivityAuctionOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SliderButtonView buttonConfirmOrder;

  @NonNull
  public final TimeOutButtonView buttonRefuse;

  @NonNull
  public final LinearLayout layoutAuctionOrder;

  /**
   * Null when the inflated layout has no layout_order_view child, because bind does not fail on
   * it; callers must check before use.
   */
  @Nullable
  public final LinearLayout layoutOrderView;

  /**
   * Wraps the included cost-change sub-layout, whose own bind has already checked that
   * sub-layout's required children.
   */
  @NonNull
  public final AuctionOrderChangeCostBinding orderChangeCost;

  @NonNull
  public final FragmentContainerView orderDetailFragmentContainerView;

  @NonNull
  public final OrderInformationMessageBinding orderInformationMessage;

  /**
   * Null when the layout has no scrollview_order child, for the same reason as layoutOrderView.
   */
  @Nullable
  public final ScrollView scrollviewOrder;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAuctionOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SliderButtonView buttonConfirmOrder, @NonNull TimeOutButtonView buttonRefuse,
      @NonNull LinearLayout layoutAuctionOrder, @Nullable LinearLayout layoutOrderView,
      @NonNull AuctionOrderChangeCostBinding orderChangeCost,
      @NonNull FragmentContainerView orderDetailFragmentContainerView,
      @NonNull OrderInformationMessageBinding orderInformationMessage,
      @Nullable ScrollView scrollviewOrder, @NonNull TextView textView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonConfirmOrder = buttonConfirmOrder;
    this.buttonRefuse = buttonRefuse;
    this.layoutAuctionOrder = layoutAuctionOrder;
    this.layoutOrderView = layoutOrderView;
    this.orderChangeCost = orderChangeCost;
    this.orderDetailFragmentContainerView = orderDetailFragmentContainerView;
    this.orderInformationMessage = orderInformationMessage;
    this.scrollviewOrder = scrollviewOrder;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuctionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuctionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while attaching is left to
    // the explicit addView below; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_auction_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuctionOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last identifier looked up, so a break out of this block leaves it naming
    // the first required view that was missing. Checks run in declaration order, so with both
    // button_refuse and toolbar absent the message names button_refuse.
    missingId: {
      id = R.id.button_confirm_order;
      SliderButtonView buttonConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmOrder == null) {
        break missingId;
      }

      id = R.id.button_refuse;
      TimeOutButtonView buttonRefuse = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefuse == null) {
        break missingId;
      }

      // The root itself is the layout_auction_order container, so it is cast rather than looked
      // up. A root that is not a LinearLayout fails here with ClassCastException before any later
      // check.
      LinearLayout layoutAuctionOrder = (LinearLayout) rootView;

      // Optional view: may be absent in some layout variants
      LinearLayout layoutOrderView = ViewBindings.findChildViewById(rootView, R.id.layout_order_view);

      id = R.id.order_change_cost;
      View orderChangeCost = ViewBindings.findChildViewById(rootView, id);
      if (orderChangeCost == null) {
        break missingId;
      }
      // Binding the included view checks that view's own children and may throw its own
      // missing-view exception, naming an id inside the cost-change layout rather than one in this
      // layout.
      AuctionOrderChangeCostBinding binding_orderChangeCost = AuctionOrderChangeCostBinding.bind(orderChangeCost);

      id = R.id.order_detail_fragment_container_view;
      FragmentContainerView orderDetailFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.order_information_message;
      View orderInformationMessage = ViewBindings.findChildViewById(rootView, id);
      if (orderInformationMessage == null) {
        break missingId;
      }
      OrderInformationMessageBinding binding_orderInformationMessage = OrderInformationMessageBinding.bind(orderInformationMessage);

      // Optional view: may be absent in some layout variants
      ScrollView scrollviewOrder = ViewBindings.findChildViewById(rootView, R.id.scrollview_order);

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAuctionOrderBinding((LinearLayout) rootView, buttonConfirmOrder,
          buttonRefuse, layoutAuctionOrder, layoutOrderView, binding_orderChangeCost,
          orderDetailFragmentContainerView, binding_orderInformationMessage, scrollviewOrder,
          textView, toolbar);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
