/*
 * Collects the three TextViews of the withdrawal description card, named for information text and
 * for maximum and minimum sums, in one holder whose root is a CardView. Both inflate overloads go
 * through bind, so every instance has all three references found. bind alone can bind a tree
 * inflated elsewhere.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

public final class ItemWithdrawalDescriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textInformation;

  @NonNull
  public final TextView textMaxSum;

  @NonNull
  public final TextView textMinSum;

  private ItemWithdrawalDescriptionBinding(@NonNull CardView rootView,
      @NonNull TextView textInformation, @NonNull TextView textMaxSum,
      @NonNull TextView textMinSum) {
    this.rootView = rootView;
    this.textInformation = textInformation;
    this.textMaxSum = textMaxSum;
    this.textMinSum = textMinSum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true, a null parent makes that call
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_withdrawal_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalDescriptionBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookup order is information, then max sum, then min sum, and the first null ends the block.
    // If text_max_sum and text_min_sum are both absent, the exception names text_max_sum because
    // it is checked first.
    missingId: {
      id = R.id.text_information;
      TextView textInformation = ViewBindings.findChildViewById(rootView, id);
      if (textInformation == null) {
        break missingId;
      }

      id = R.id.text_max_sum;
      TextView textMaxSum = ViewBindings.findChildViewById(rootView, id);
      if (textMaxSum == null) {
        break missingId;
      }

      id = R.id.text_min_sum;
      TextView textMinSum = ViewBindings.findChildViewById(rootView, id);
      if (textMinSum == null) {
        break missingId;
      }

      return new ItemWithdrawalDescriptionBinding((CardView) rootView, textInformation, textMaxSum,
          textMinSum);
    }
    // Runs only after a break, and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
