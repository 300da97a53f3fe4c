/*
 * Holds typed references to the views of the payment method layout: a LinearLayout root, three
 * included sections each wrapped in its own binding, and a toolbar. inflate builds the view tree
 * and hands it to bind. bind looks up each child by id and binds the included sections. It then
 * either returns a filled instance or throws, naming the first id it could not find. Callers reach
 * the views through the public final fields and the root through getRoot.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.account.R;

public final class FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaymentMethodBinding layoutPaymentMethod;

  @NonNull
  public final PaymentMethodAccountBinding layoutPaymentMethodAccount;

  @NonNull
  public final PaymentMethodDescriptionBinding layoutPaymentMethodDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from inflate and bind, which check every field before
   * construction.
   */
  private FragmentPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull PaymentMethodBinding layoutPaymentMethod,
      @NonNull PaymentMethodAccountBinding layoutPaymentMethodAccount,
      @NonNull PaymentMethodDescriptionBinding layoutPaymentMethodDescription,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutPaymentMethodAccount = layoutPaymentMethodAccount;
    this.layoutPaymentMethodDescription = layoutPaymentMethodDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so attachToParent may be true
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the error path with id still holding the
    // view that was not found. Normal exit from the block cannot happen because the block ends in
    // a return.
    missingId: {
      id = R.id.layout_payment_method;
      View layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }
      PaymentMethodBinding binding_layoutPaymentMethod = PaymentMethodBinding.bind(layoutPaymentMethod);

      id = R.id.layout_payment_method_account;
      View layoutPaymentMethodAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethodAccount == null) {
        break missingId;
      }
      PaymentMethodAccountBinding binding_layoutPaymentMethodAccount = PaymentMethodAccountBinding.bind(layoutPaymentMethodAccount);

      id = R.id.layout_payment_method_description;
      View layoutPaymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethodDescription == null) {
        break missingId;
      }
      PaymentMethodDescriptionBinding binding_layoutPaymentMethodDescription = PaymentMethodDescriptionBinding.bind(layoutPaymentMethodDescription);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast.
      return new FragmentPaymentMethodBinding((LinearLayout) rootView, binding_layoutPaymentMethod,
          binding_layoutPaymentMethodAccount, binding_layoutPaymentMethodDescription, toolbar);
    }
    // Turns the numeric id into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
