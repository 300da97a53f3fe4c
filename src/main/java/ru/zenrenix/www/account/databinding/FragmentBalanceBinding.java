/*
 * Binds the balance screen layout, a LinearLayout with a main recycler view, a toolbar spinner and
 * an accounts recycler view that some variants lack. bind requires the first two and throws naming
 * the missing id; the accounts list is stored as null when it is absent.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;
import ru.zenrenix.www.core.presentation.view.ToolbarSpinnerView;

public final class FragmentBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Callers must null-check this field before use, unlike the other fields.
   */
  @Nullable
  public final RecyclerView recyclerViewAccounts;

  @NonNull
  public final ToolbarSpinnerView toolbarSpinner;

  private FragmentBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @Nullable RecyclerView recyclerViewAccounts,
      @NonNull ToolbarSpinnerView toolbarSpinner) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewAccounts = recyclerViewAccounts;
    this.toolbarSpinner = toolbarSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      RecyclerView recyclerViewAccounts = ViewBindings.findChildViewById(rootView, R.id.recycler_view_accounts);

      // The optional lookup above leaves id unchanged, so if the toolbar spinner is missing the
      // message names toolbar_spinner, never recycler_view_accounts.
      id = R.id.toolbar_spinner;
      ToolbarSpinnerView toolbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpinner == null) {
        break missingId;
      }

      // Passes recyclerViewAccounts as found, null included; the root must be a LinearLayout or
      // the cast throws.
      return new FragmentBalanceBinding((LinearLayout) rootView, recyclerView, recyclerViewAccounts,
          toolbarSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing required views fail here, at bind time, rather than later as null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
