/*
 * Gives typed access to the two TextViews of the terminal account item, named for an account and a
 * payment system, under a LinearLayout root. Inflation and binding are split so that an existing
 * view tree can also be bound. Both paths end in bind, which finds each view once.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

public final class ItemTerminalAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textPaySystem;

  private ItemTerminalAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView textAccount,
      @NonNull TextView textPaySystem) {
    this.rootView = rootView;
    this.textAccount = textAccount;
    this.textPaySystem = textPaySystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater while attaching is left to addView, so the root can carry
    // layout parameters for that parent whether or not it is attached. A null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.item_terminal_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminalAccountBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The lookups run text_account first, then text_pay_system. A layout lacking only
    // text_pay_system leaves id at R.id.text_pay_system, and the message ends with that name.
    missingId: {
      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_pay_system;
      TextView textPaySystem = ViewBindings.findChildViewById(rootView, id);
      if (textPaySystem == null) {
        break missingId;
      }

      return new ItemTerminalAccountBinding((LinearLayout) rootView, textAccount, textPaySystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
