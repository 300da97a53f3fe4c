/*
 * Gives typed access to the eighteen required children of the order_stat_card layout under a
 * CardView root. Both inflate methods finish in bind, which fetches each child by id in
 * alphabetical order of id names, keeps the first unfound id and throws with its resource name.
 * None of the children is a nested binding: all are held as the views themselves, sixteen
 * TextViews plus one ConstraintLayout and one MaterialDivider. Only bind calls the private
 * constructor, and only after every lookup returns a view.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.menu.R;

public final class OrderStatCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The one ConstraintLayout child; its id is looked up first, so a layout without it reports
   * card_detail even if other children are also absent.
   */
  @NonNull
  public final ConstraintLayout cardDetail;

  /**
   * Typed as the Material library's MaterialDivider, so the layout must use that class for this id
   * or the lookup's cast fails.
   */
  @NonNull
  public final MaterialDivider divider;

  /**
   * Captions are numbered 3 to 5 only; there are no textOrderCaption1 or textOrderCaption2 fields
   * here, unlike in OrderStatCardPlaceholderBinding.
   */
  @NonNull
  public final TextView textOrderCaption3;

  @NonNull
  public final TextView textOrderCaption4;

  @NonNull
  public final TextView textOrderCaption5;

  /**
   * The change, other-operations, partner and tips texts each come as a caption field and a value
   * field, held as separate TextViews.
   */
  @NonNull
  public final TextView textOrderChangeCaption;

  @NonNull
  public final TextView textOrderChangeValue;

  @NonNull
  public final TextView textOrderDistance;

  @NonNull
  public final TextView textOrderOtherOperationsCaption;

  @NonNull
  public final TextView textOrderOtherOperationsValue;

  @NonNull
  public final TextView textOrderPartnerCaption;

  @NonNull
  public final TextView textOrderPartnerValue;

  @NonNull
  public final TextView textOrderRefusals;

  @NonNull
  public final TextView textOrderSum;

  @NonNull
  public final TextView textOrderTime;

  @NonNull
  public final TextView textOrderTipsCaption;

  @NonNull
  public final TextView textOrderTipsValue;

  @NonNull
  public final TextView textOrdersCaption;

  /**
   * Private so that instances exist only through bind, which passes views already checked to be
   * non-null.
   */
  private OrderStatCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout cardDetail,
      @NonNull MaterialDivider divider, @NonNull TextView textOrderCaption3,
      @NonNull TextView textOrderCaption4, @NonNull TextView textOrderCaption5,
      @NonNull TextView textOrderChangeCaption, @NonNull TextView textOrderChangeValue,
      @NonNull TextView textOrderDistance, @NonNull TextView textOrderOtherOperationsCaption,
      @NonNull TextView textOrderOtherOperationsValue, @NonNull TextView textOrderPartnerCaption,
      @NonNull TextView textOrderPartnerValue, @NonNull TextView textOrderRefusals,
      @NonNull TextView textOrderSum, @NonNull TextView textOrderTime,
      @NonNull TextView textOrderTipsCaption, @NonNull TextView textOrderTipsValue,
      @NonNull TextView textOrdersCaption) {
    this.rootView = rootView;
    this.cardDetail = cardDetail;
    this.divider = divider;
    this.textOrderCaption3 = textOrderCaption3;
    this.textOrderCaption4 = textOrderCaption4;
    this.textOrderCaption5 = textOrderCaption5;
    this.textOrderChangeCaption = textOrderChangeCaption;
    this.textOrderChangeValue = textOrderChangeValue;
    this.textOrderDistance = textOrderDistance;
    this.textOrderOtherOperationsCaption = textOrderOtherOperationsCaption;
    this.textOrderOtherOperationsValue = textOrderOtherOperationsValue;
    this.textOrderPartnerCaption = textOrderPartnerCaption;
    this.textOrderPartnerValue = textOrderPartnerValue;
    this.textOrderRefusals = textOrderRefusals;
    this.textOrderSum = textOrderSum;
    this.textOrderTime = textOrderTime;
    this.textOrderTipsCaption = textOrderTipsCaption;
    this.textOrderTipsValue = textOrderTipsValue;
    this.textOrdersCaption = textOrdersCaption;
  }

  /**
   * Gives the root as a CardView, the narrower type that bind casts to, so callers need no cast of
   * their own.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps the return value as the card itself rather than the parent,
    // which bind then casts to CardView.
    View root = inflater.inflate(R.layout.order_stat_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatCardBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The label lets any failed check jump past the constructor call straight to the error path
    // below, with id still set to the failing lookup.
    missingId: {
      id = R.id.card_detail;
      // findChildViewById casts its result to the declared type, so a view with this id but of
      // another class throws ClassCastException, not the missing-view error.
      ConstraintLayout cardDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDetail == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_order_caption_3;
      TextView textOrderCaption3 = ViewBindings.findChildViewById(rootView, id);
      if (textOrderCaption3 == null) {
        break missingId;
      }

      id = R.id.text_order_caption_4;
      TextView textOrderCaption4 = ViewBindings.findChildViewById(rootView, id);
      if (textOrderCaption4 == null) {
        break missingId;
      }

      id = R.id.text_order_caption_5;
      TextView textOrderCaption5 = ViewBindings.findChildViewById(rootView, id);
      if (textOrderCaption5 == null) {
        break missingId;
      }

      id = R.id.text_order_change_caption;
      TextView textOrderChangeCaption = ViewBindings.findChildViewById(rootView, id);
      if (textOrderChangeCaption == null) {
        break missingId;
      }

      id = R.id.text_order_change_value;
      TextView textOrderChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (textOrderChangeValue == null) {
        break missingId;
      }

      id = R.id.text_order_distance;
      TextView textOrderDistance = ViewBindings.findChildViewById(rootView, id);
      if (textOrderDistance == null) {
        break missingId;
      }

      id = R.id.text_order_other_operations_caption;
      TextView textOrderOtherOperationsCaption = ViewBindings.findChildViewById(rootView, id);
      if (textOrderOtherOperationsCaption == null) {
        break missingId;
      }

      id = R.id.text_order_other_operations_value;
      TextView textOrderOtherOperationsValue = ViewBindings.findChildViewById(rootView, id);
      if (textOrderOtherOperationsValue == null) {
        break missingId;
      }

      id = R.id.text_order_partner_caption;
      TextView textOrderPartnerCaption = ViewBindings.findChildViewById(rootView, id);
      if (textOrderPartnerCaption == null) {
        break missingId;
      }

      id = R.id.text_order_partner_value;
      TextView textOrderPartnerValue = ViewBindings.findChildViewById(rootView, id);
      if (textOrderPartnerValue == null) {
        break missingId;
      }

      id = R.id.text_order_refusals;
      TextView textOrderRefusals = ViewBindings.findChildViewById(rootView, id);
      if (textOrderRefusals == null) {
        break missingId;
      }

      id = R.id.text_order_sum;
      TextView textOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSum == null) {
        break missingId;
      }

      id = R.id.text_order_time;
      TextView textOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (textOrderTime == null) {
        break missingId;
      }

      id = R.id.text_order_tips_caption;
      TextView textOrderTipsCaption = ViewBindings.findChildViewById(rootView, id);
      if (textOrderTipsCaption == null) {
        break missingId;
      }

      id = R.id.text_order_tips_value;
      TextView textOrderTipsValue = ViewBindings.findChildViewById(rootView, id);
      if (textOrderTipsValue == null) {
        break missingId;
      }

      id = R.id.text_orders_caption;
      TextView textOrdersCaption = ViewBindings.findChildViewById(rootView, id);
      if (textOrdersCaption == null) {
        break missingId;
      }

      // Reached only after all eighteen views are found; the cast needs the layout root to be a
      // CardView.
      return new OrderStatCardBinding((CardView) rootView, cardDetail, divider, textOrderCaption3,
          textOrderCaption4, textOrderCaption5, textOrderChangeCaption, textOrderChangeValue,
          textOrderDistance, textOrderOtherOperationsCaption, textOrderOtherOperationsValue,
          textOrderPartnerCaption, textOrderPartnerValue, textOrderRefusals, textOrderSum,
          textOrderTime, textOrderTipsCaption, textOrderTipsValue, textOrdersCaption);
    }
    // Resolves the numeric id to its full resource name; for example, if text_order_sum and
    // text_order_time are both absent, text_order_sum is checked first and named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
