/*
 * Gives typed access to the eleven required TextView children of the order_stat_card_placeholder
 * layout under a CardView root. The inflate methods build the tree and pass its root to bind,
 * which looks each id up in alphabetical order of id names and throws on the first one absent. No
 * nested bindings are involved, so every field is the found TextView itself.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class OrderStatCardPlaceholderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike OrderStatCardBinding, this class has captions 1 to 5 and generic textOrderValue1 and
   * textOrderValue2 fields rather than named caption and value pairs.
   */
  @NonNull
  public final TextView textOrderCaption1;

  @NonNull
  public final TextView textOrderCaption2;

  @NonNull
  public final TextView textOrderCaption3;

  @NonNull
  public final TextView textOrderCaption4;

  @NonNull
  public final TextView textOrderCaption5;

  @NonNull
  public final TextView textOrderDistance;

  @NonNull
  public final TextView textOrderRefusals;

  @NonNull
  public final TextView textOrderTime;

  @NonNull
  public final TextView textOrderValue1;

  @NonNull
  public final TextView textOrderValue2;

  @NonNull
  public final TextView textOrdersCaption;

  /**
   * Private, so the only way to get an instance is bind after all eleven lookups succeed.
   */
  private OrderStatCardPlaceholderBinding(@NonNull CardView rootView,
      @NonNull TextView textOrderCaption1, @NonNull TextView textOrderCaption2,
      @NonNull TextView textOrderCaption3, @NonNull TextView textOrderCaption4,
      @NonNull TextView textOrderCaption5, @NonNull TextView textOrderDistance,
      @NonNull TextView textOrderRefusals, @NonNull TextView textOrderTime,
      @NonNull TextView textOrderValue1, @NonNull TextView textOrderValue2,
      @NonNull TextView textOrdersCaption) {
    this.rootView = rootView;
    this.textOrderCaption1 = textOrderCaption1;
    this.textOrderCaption2 = textOrderCaption2;
    this.textOrderCaption3 = textOrderCaption3;
    this.textOrderCaption4 = textOrderCaption4;
    this.textOrderCaption5 = textOrderCaption5;
    this.textOrderDistance = textOrderDistance;
    this.textOrderRefusals = textOrderRefusals;
    this.textOrderTime = textOrderTime;
    this.textOrderValue1 = textOrderValue1;
    this.textOrderValue2 = textOrderValue2;
    this.textOrdersCaption = textOrdersCaption;
  }

  /**
   * Returns the root already typed as CardView, matching the cast in bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatCardPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the card unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatCardPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate hands back the card root that bind expects; the
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.order_stat_card_placeholder, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatCardPlaceholderBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // id is updated before every lookup, so when a check breaks out it names exactly the view that
    // was not found.
    missingId: {
      id = R.id.text_order_caption_1;
      // A view with this id that is not a TextView fails the generic cast with ClassCastException
      // instead of reaching the missing-view path.
      TextView textOrderCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (textOrderCaption1 == null) {
        break missingId;
      }

      id = R.id.text_order_caption_2;
      TextView textOrderCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (textOrderCaption2 == null) {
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

      id = R.id.text_order_distance;
      TextView textOrderDistance = ViewBindings.findChildViewById(rootView, id);
      if (textOrderDistance == null) {
        break missingId;
      }

      id = R.id.text_order_refusals;
      TextView textOrderRefusals = ViewBindings.findChildViewById(rootView, id);
      if (textOrderRefusals == null) {
        break missingId;
      }

      id = R.id.text_order_time;
      TextView textOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (textOrderTime == null) {
        break missingId;
      }

      id = R.id.text_order_value_1;
      TextView textOrderValue1 = ViewBindings.findChildViewById(rootView, id);
      if (textOrderValue1 == null) {
        break missingId;
      }

      id = R.id.text_order_value_2;
      TextView textOrderValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textOrderValue2 == null) {
        break missingId;
      }

      id = R.id.text_orders_caption;
      TextView textOrdersCaption = ViewBindings.findChildViewById(rootView, id);
      if (textOrdersCaption == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; other root classes throw
      // ClassCastException.
      return new OrderStatCardPlaceholderBinding((CardView) rootView, textOrderCaption1,
          textOrderCaption2, textOrderCaption3, textOrderCaption4, textOrderCaption5,
          textOrderDistance, textOrderRefusals, textOrderTime, textOrderValue1, textOrderValue2,
          textOrdersCaption);
    }
    // Builds the message from the resource name, ending for example in id/text_order_time if that
    // is the first absent id; text_order_caption_1 is reported whenever it is missing, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
