/*
 * Exposes the radio controls of a payment method chooser under a LinearLayout root: a RadioGroup
 * and two RadioButtons, named for paying to an account and to a card. The inflate overloads build
 * the tree and hand it to bind, which finds all three by id and fails if any is absent.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

public final class PaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonPaymentToAccount;

  @NonNull
  public final RadioButton radioButtonPaymentToCard;

  @NonNull
  public final RadioGroup radioGroupPaymentMethod;

  private PaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonPaymentToAccount,
      @NonNull RadioButton radioButtonPaymentToCard, @NonNull RadioGroup radioGroupPaymentMethod) {
    this.rootView = rootView;
    this.radioButtonPaymentToAccount = radioButtonPaymentToAccount;
    this.radioButtonPaymentToCard = radioButtonPaymentToCard;
    this.radioGroupPaymentMethod = radioGroupPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater only uses parent for layout parameters; a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The buttons are searched before the group, and each has its own id lookup under the root, so
    // binding does not depend on the buttons being direct children of the group. If
    // radio_button_payment_to_card is missing, id is left at that id and the group is never looked
    // up.
    missingId: {
      id = R.id.radio_button_payment_to_account;
      RadioButton radioButtonPaymentToAccount = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPaymentToAccount == null) {
        break missingId;
      }

      id = R.id.radio_button_payment_to_card;
      RadioButton radioButtonPaymentToCard = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPaymentToCard == null) {
        break missingId;
      }

      id = R.id.radio_group_payment_method;
      RadioGroup radioGroupPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPaymentMethod == null) {
        break missingId;
      }

      // Reached only when all three views are found; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new PaymentMethodBinding((LinearLayout) rootView, radioButtonPaymentToAccount,
          radioButtonPaymentToCard, radioGroupPaymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
