/*
 * Gives typed, non-null access to the sixteen required children of the item_stat_info layout,
 * whose root is a ConstraintLayout. Either inflate method ends in bind, which checks each id one
 * by one, alphabetically by id name, and stops at the first absent view. The item_order_hist child
 * is the only one turned into a nested ItemElementMenuBinding; every other field is the found view
 * itself, cast to its declared type. A successful bind is the sole path to the private
 * constructor, so no field is ever left null.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ItemStatInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBalance;

  /**
   * Despite its name this field is a LinearLayout, not a CardView like cardBalance and
   * cardPriority; code treating the three alike must account for that.
   */
  @NonNull
  public final LinearLayout cardPerformanceIndicator;

  @NonNull
  public final CardView cardPriority;

  /**
   * Held as a FragmentContainerView; this binding only finds it and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentDashboardContainer;

  @NonNull
  public final ImageView imageBalance;

  @NonNull
  public final ImageView imageBalanceNext;

  @NonNull
  public final ImageView imagePriority;

  @NonNull
  public final ImageView imagePriorityNext;

  /**
   * The only nested binding in this class; its own children are reached through
   * ItemElementMenuBinding, not through fields here.
   */
  @NonNull
  public final ItemElementMenuBinding itemOrderHist;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutDashboard;

  @NonNull
  public final TextView textBalanceValue;

  @NonNull
  public final TextView textPerformanceIndicator;

  @NonNull
  public final TextView textPriorityValue;

  @NonNull
  public final TextView textTitleBalance;

  @NonNull
  public final TextView textTitlePriority;

  private ItemStatInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardBalance,
      @NonNull LinearLayout cardPerformanceIndicator, @NonNull CardView cardPriority,
      @NonNull FragmentContainerView fragmentDashboardContainer, @NonNull ImageView imageBalance,
      @NonNull ImageView imageBalanceNext, @NonNull ImageView imagePriority,
      @NonNull ImageView imagePriorityNext, @NonNull ItemElementMenuBinding itemOrderHist,
      @NonNull LinearLayout layoutAccount, @NonNull LinearLayout layoutDashboard,
      @NonNull TextView textBalanceValue, @NonNull TextView textPerformanceIndicator,
      @NonNull TextView textPriorityValue, @NonNull TextView textTitleBalance,
      @NonNull TextView textTitlePriority) {
    this.rootView = rootView;
    this.cardBalance = cardBalance;
    this.cardPerformanceIndicator = cardPerformanceIndicator;
    this.cardPriority = cardPriority;
    this.fragmentDashboardContainer = fragmentDashboardContainer;
    this.imageBalance = imageBalance;
    this.imageBalanceNext = imageBalanceNext;
    this.imagePriority = imagePriority;
    this.imagePriorityNext = imagePriorityNext;
    this.itemOrderHist = itemOrderHist;
    this.layoutAccount = layoutAccount;
    this.layoutDashboard = layoutDashboard;
    this.textBalanceValue = textBalanceValue;
    this.textPerformanceIndicator = textPerformanceIndicator;
    this.textPriorityValue = textPriorityValue;
    this.textTitleBalance = textTitleBalance;
    this.textTitlePriority = textTitlePriority;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View type promised by ViewBinding so
   * callers can use it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root for bind; the
    // parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_stat_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Because id is assigned before each lookup, at the break it equals the id of the view that
    // was not found.
    missingId: {
      id = R.id.card_balance;
      // findChildViewById returns the match cast to the declared type, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view error.
      CardView cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.card_performance_indicator;
      LinearLayout cardPerformanceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardPerformanceIndicator == null) {
        break missingId;
      }

      id = R.id.card_priority;
      CardView cardPriority = ViewBindings.findChildViewById(rootView, id);
      if (cardPriority == null) {
        break missingId;
      }

      id = R.id.fragment_dashboard_container;
      FragmentContainerView fragmentDashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardContainer == null) {
        break missingId;
      }

      id = R.id.image_balance;
      ImageView imageBalance = ViewBindings.findChildViewById(rootView, id);
      if (imageBalance == null) {
        break missingId;
      }

      id = R.id.image_balance_next;
      ImageView imageBalanceNext = ViewBindings.findChildViewById(rootView, id);
      if (imageBalanceNext == null) {
        break missingId;
      }

      id = R.id.image_priority;
      ImageView imagePriority = ViewBindings.findChildViewById(rootView, id);
      if (imagePriority == null) {
        break missingId;
      }

      id = R.id.image_priority_next;
      ImageView imagePriorityNext = ViewBindings.findChildViewById(rootView, id);
      if (imagePriorityNext == null) {
        break missingId;
      }

      id = R.id.item_order_hist;
      // Kept as a plain View because it is only passed to ItemElementMenuBinding.bind, which wraps
      // it in the nested binding stored as itemOrderHist.
      View itemOrderHist = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderHist == null) {
        break missingId;
      }
      ItemElementMenuBinding binding_itemOrderHist = ItemElementMenuBinding.bind(itemOrderHist);

      id = R.id.layout_account;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_dashboard;
      LinearLayout layoutDashboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboard == null) {
        break missingId;
      }

      id = R.id.text_balance_value;
      TextView textBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceValue == null) {
        break missingId;
      }

      id = R.id.text_performance_indicator;
      TextView textPerformanceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textPerformanceIndicator == null) {
        break missingId;
      }

      id = R.id.text_priority_value;
      TextView textPriorityValue = ViewBindings.findChildViewById(rootView, id);
      if (textPriorityValue == null) {
        break missingId;
      }

      id = R.id.text_title_balance;
      TextView textTitleBalance = ViewBindings.findChildViewById(rootView, id);
      if (textTitleBalance == null) {
        break missingId;
      }

      id = R.id.text_title_priority;
      TextView textTitlePriority = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePriority == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemStatInfoBinding((ConstraintLayout) rootView, cardBalance,
          cardPerformanceIndicator, cardPriority, fragmentDashboardContainer, imageBalance,
          imageBalanceNext, imagePriority, imagePriorityNext, binding_itemOrderHist, layoutAccount,
          layoutDashboard, textBalanceValue, textPerformanceIndicator, textPriorityValue,
          textTitleBalance, textTitlePriority);
    }
    // Turns the numeric id into its package:type/entry resource name so the message ends, for
    // example, in id/image_balance when that view is the first absent; with several missing, the
    // earliest in the lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
