/*
 * Holds the views of a payment method account row: a LinearLayout root, an ImageView named for
 * adding or removing the account, and TextViews for the account and its status. Every instance
 * comes from bind, called directly or from an inflate overload, and bind requires all three child
 * views.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

public final class PaymentMethodAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAddRemoveAccount;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textAccountStatus;

  private PaymentMethodAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAddRemoveAccount, @NonNull TextView textAccount,
      @NonNull TextView textAccountStatus) {
    this.rootView = rootView;
    this.imageAddRemoveAccount = imageAddRemoveAccount;
    this.textAccount = textAccount;
    this.textAccountStatus = textAccountStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that gives a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView does when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodAccountBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Views are found in this order: the image, the account text, then the status text. If the
    // image is missing, id still holds R.id.image_add_remove_account and neither text view is
    // searched.
    missingId: {
      id = R.id.image_add_remove_account;
      ImageView imageAddRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (imageAddRemoveAccount == null) {
        break missingId;
      }

      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_account_status;
      TextView textAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (textAccountStatus == null) {
        break missingId;
      }

      return new PaymentMethodAccountBinding((LinearLayout) rootView, imageAddRemoveAccount,
          textAccount, textAccountStatus);
    }
    // Maps the id left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
