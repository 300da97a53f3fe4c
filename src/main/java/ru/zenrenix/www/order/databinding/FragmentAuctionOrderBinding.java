/*
 * Binds the views of the fragment_auction_order layout into one object with a field per child.
 * inflate creates the tree, and bind resolves the confirm slider, title row, order container,
 * scroll view, detail fragment container and title text by id. It also nests the included
 * cost-change panel through AuctionOrderChangeCostBinding.bind. Unlike the activity variant, every
 * child here is mandatory, so the first missing one ends binding with an exception; callers read
 * the fields afterwards and add getRoot to their hierarchy.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.presentation.view.SliderButtonView;
import ru.zenrenix.www.order.R;

public final class FragmentAuctionOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SliderButtonView buttonConfirmOrder;

  /**
   * The same object as rootView, exposed separately under the container's own name.
   */
  @NonNull
  public final ConstraintLayout layoutAuctionOrder;

  @NonNull
  public final LinearLayout layoutAuctionTitle;

  @NonNull
  public final LinearLayout layoutOrderView;

  @NonNull
  public final AuctionOrderChangeCostBinding orderChangeCost;

  /**
   * Hosts a child fragment; the binding only holds the container view and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView orderDetailFragmentContainerView;

  @NonNull
  public final ScrollView scrollviewOrder;

  @NonNull
  public final TextView textAuctionTitle;

  private FragmentAuctionOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SliderButtonView buttonConfirmOrder,
      @NonNull ConstraintLayout layoutAuctionOrder,
      @NonNull LinearLayout layoutAuctionTitle,
      @NonNull LinearLayout layoutOrderView,
      @NonNull AuctionOrderChangeCostBinding orderChangeCost,
      @NonNull FragmentContainerView orderDetailFragmentContainerView,
      @NonNull ScrollView scrollviewOrder,
      @NonNull TextView textAuctionTitle) {
    this.rootView = rootView;
    this.buttonConfirmOrder = buttonConfirmOrder;
    this.layoutAuctionOrder = layoutAuctionOrder;
    this.layoutAuctionTitle = layoutAuctionTitle;
    this.layoutOrderView = layoutOrderView;
    this.orderChangeCost = orderChangeCost;
    this.orderDetailFragmentContainerView = orderDetailFragmentContainerView;
    this.scrollviewOrder = scrollviewOrder;
    this.textAuctionTitle = textAuctionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true, because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_auction_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, after a break, it names the first absent view in
    // this order. For example, with both layout_order_view and scrollview_order missing, only
    // layout_order_view is reported.
    missingId: {
      id = R.id.button_confirm_order;
      SliderButtonView buttonConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmOrder == null) {
        break missingId;
      }

      // The root is the layout_auction_order container, so it is cast rather than searched for. A
      // root that is not a ConstraintLayout throws ClassCastException after only the slider check.
      ConstraintLayout layoutAuctionOrder = (ConstraintLayout) rootView;

      id = R.id.layout_auction_title;
      LinearLayout layoutAuctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuctionTitle == null) {
        break missingId;
      }

      id = R.id.layout_order_view;
      LinearLayout layoutOrderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderView == null) {
        break missingId;
      }

      id = R.id.order_change_cost;
      View orderChangeCost = ViewBindings.findChildViewById(rootView, id);
      if (orderChangeCost == null) {
        break missingId;
      }
      // The included panel is validated by its own bind, which can throw for a child of that panel
      // before this method checks the remaining views.
      AuctionOrderChangeCostBinding binding_orderChangeCost = AuctionOrderChangeCostBinding.bind(orderChangeCost);

      id = R.id.order_detail_fragment_container_view;
      FragmentContainerView orderDetailFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.scrollview_order;
      ScrollView scrollviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewOrder == null) {
        break missingId;
      }

      id = R.id.text_auction_title;
      TextView textAuctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAuctionTitle == null) {
        break missingId;
      }

      return new FragmentAuctionOrderBinding((ConstraintLayout) rootView, buttonConfirmOrder,
          layoutAuctionOrder, layoutAuctionTitle, layoutOrderView, binding_orderChangeCost,
          orderDetailFragmentContainerView, scrollviewOrder, textAuctionTitle);
    }
    // getResourceName gives a readable resource name for the failing id, used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
