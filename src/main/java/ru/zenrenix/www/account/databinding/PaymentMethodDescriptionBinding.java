/*
 * Holds direct references to the views of the payment method description layout: a FrameLayout
 * root and one TextView. Callers either inflate the layout through an inflate overload or pass an
 * already inflated view to bind. Both paths end in bind, which looks up the TextView by id and
 * fails at once if it is absent.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

/**
 * Сгенерированный binding класс для {@link R.layout#payment_method_description} layout-файла.
 */
public final class PaymentMethodDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textAddAccountDescription;

  private PaymentMethodDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textAddAccountDescription) {
    this.rootView = rootView;
    this.textAddAccountDescription = textAddAccountDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static PaymentMethodDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while still returning the layout
    // root rather than the parent. Attaching is done separately below, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.payment_method_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error handling, which reports
    // which id was missing.
    missingId: {
      id = R.id.text_add_account_description;
      TextView textAddAccountDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAddAccountDescription == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view whose root has another type fails here.
      return new PaymentMethodDescriptionBinding((FrameLayout) rootView, textAddAccountDescription);
    }
    // Turns the numeric id into its resource name so that the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
