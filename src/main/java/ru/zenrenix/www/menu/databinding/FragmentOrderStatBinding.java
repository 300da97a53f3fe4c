/*
 * Binds the order-statistics page: bind looks up seven views with findViewById, checks them all at
 * once, wraps the two card includes in their own binding classes and builds the holder, which also
 * exposes its root under a second name.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;

import ru.zenrenix.www.menu.R;

/**
 * View binding for the fragment_order_stat layout.
 */
public final class FragmentOrderStatBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set in the constructor, so the root LinearLayout is reachable as a
   * public field.
   */
  public final LinearLayout layoutOrderStat;

  public final TextView textTitleProfit;

  public final TextView textProfit;

  public final HorizontalScrollView chipScroll;

  public final ChipGroup chipGroupPeriod;

  public final ShimmerFrameLayout shimmerLayout;

  public final OrderStatCardPlaceholderBinding shimmerOrderStatCard;

  public final OrderStatCardBinding orderStatCard;

  /**
   * Takes no layoutOrderStat argument; the root fills both fields.
   */
  private FragmentOrderStatBinding(LinearLayout rootView, TextView textTitleProfit,
      TextView textProfit, HorizontalScrollView chipScroll, ChipGroup chipGroupPeriod,
      ShimmerFrameLayout shimmerLayout, OrderStatCardPlaceholderBinding shimmerOrderStatCard,
      OrderStatCardBinding orderStatCard) {
    this.rootView = rootView;
    this.layoutOrderStat = rootView;
    this.textTitleProfit = textTitleProfit;
    this.textProfit = textProfit;
    this.chipScroll = chipScroll;
    this.chipGroupPeriod = chipGroupPeriod;
    this.shimmerLayout = shimmerLayout;
    this.shimmerOrderStatCard = shimmerOrderStatCard;
    this.orderStatCard = orderStatCard;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOrderStatBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are ignored until it is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentOrderStatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_order_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOrderStatBinding bind(View rootView) {
    TextView textTitleProfit = rootView.findViewById(R.id.text_title_profit);
    TextView textProfit = rootView.findViewById(R.id.text_profit);
    HorizontalScrollView chipScroll = rootView.findViewById(R.id.chip_scroll);
    ChipGroup chipGroupPeriod = rootView.findViewById(R.id.chip_group_period);
    ShimmerFrameLayout shimmerLayout = rootView.findViewById(R.id.shimmer_layout);
    View shimmerCard = rootView.findViewById(R.id.shimmer_order_stat_card);
    View card = rootView.findViewById(R.id.order_stat_card);
    // One check covers all seven views; the message names the layout, not which id was absent.
    if (textTitleProfit == null || textProfit == null || chipScroll == null
        || chipGroupPeriod == null || shimmerLayout == null || shimmerCard == null || card == null) {
      throw new NullPointerException("Missing required view in fragment_order_stat");
    }
    // The include views are bound to their card classes only after the check, and the root cast
    // requires a LinearLayout at the top of the layout.
    return new FragmentOrderStatBinding((LinearLayout) rootView, textTitleProfit, textProfit,
        chipScroll, chipGroupPeriod, shimmerLayout, OrderStatCardPlaceholderBinding.bind(shimmerCard),
        OrderStatCardBinding.bind(card));
  }
}
