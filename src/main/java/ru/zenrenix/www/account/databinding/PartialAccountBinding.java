/*
 * Binds a partial account layout: a CardView root with TextViews for the account name and sum.
 * Callers either inflate it or bind an existing instance. In both cases bind finds the two views
 * and rejects the tree if either is missing.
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

public final class PartialAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountSum;

  private PartialAccountBinding(@NonNull CardView rootView, @NonNull TextView accountName,
      @NonNull TextView accountSum) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountSum = accountSum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens in addView and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.partial_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialAccountBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // account_name is checked before account_sum, so a tree missing only account_sum breaks out
    // with id set to R.id.account_sum.
    missingId: {
      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_sum;
      TextView accountSum = ViewBindings.findChildViewById(rootView, id);
      if (accountSum == null) {
        break missingId;
      }

      // Casts the root to CardView, which throws ClassCastException for any other root type.
      return new PartialAccountBinding((CardView) rootView, accountName, accountSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
