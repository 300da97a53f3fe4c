/*
 * Gives typed access to the three required children of the item_profile_preferences layout. Both
 * inflate methods build the view tree and pass its root to bind, which looks up menu_login,
 * menu_password and text_login_info in that order and wraps the first two in
 * ItemPreferenceBinding. The private constructor is reached only after every lookup succeeds, so
 * each instance holds all three children; a missing one makes bind throw instead.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ItemProfilePreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the menu_login view; its inner children are reached through this object,
   * not directly.
   */
  @NonNull
  public final ItemPreferenceBinding menuLogin;

  @NonNull
  public final ItemPreferenceBinding menuPassword;

  @NonNull
  public final TextView textLoginInfo;

  private ItemProfilePreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPreferenceBinding menuLogin, @NonNull ItemPreferenceBinding menuPassword,
      @NonNull TextView textLoginInfo) {
    this.rootView = rootView;
    this.menuLogin = menuLogin;
    this.menuPassword = menuPassword;
    this.textLoginInfo = textLoginInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root, which bind
    // requires; a given parent only lends layout parameters.
    View root = inflater.inflate(R.layout.item_profile_preferences, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePreferencesBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // id lives outside the block so its value at the break tells which child was missing.
    missingId: {
      id = R.id.menu_login;
      View menuLogin = ViewBindings.findChildViewById(rootView, id);
      if (menuLogin == null) {
        break missingId;
      }
      ItemPreferenceBinding binding_menuLogin = ItemPreferenceBinding.bind(menuLogin);

      id = R.id.menu_password;
      View menuPassword = ViewBindings.findChildViewById(rootView, id);
      if (menuPassword == null) {
        break missingId;
      }
      ItemPreferenceBinding binding_menuPassword = ItemPreferenceBinding.bind(menuPassword);

      id = R.id.text_login_info;
      TextView textLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLoginInfo == null) {
        break missingId;
      }

      return new ItemProfilePreferencesBinding((LinearLayout) rootView, binding_menuLogin,
          binding_menuPassword, textLoginInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
