/*
 * Binds the fragment_operations layout to typed fields: two included chip layouts wrapped in their
 * own bindings, a progress bar, a main list, an optional accounts list and a toolbar spinner.
 * inflate creates the view tree and hands its root to bind. bind looks up each child in a fixed
 * order and stops at the first required one that is absent, reporting its resource name. The
 * accounts list is the only lookup allowed to fail, so its field may be null.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;
import ru.zenrenix.www.core.presentation.view.ToolbarSpinnerView;

public final class FragmentOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemOperationChipsBinding operationChips;

  @NonNull
  public final ItemOperationChipsScrolledBinding operationChipsScrolled;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The only nullable field: callers must check it before use, because bind stores whatever the
   * lookup returns.
   */
  @Nullable
  public final RecyclerView recyclerViewAccounts;

  @NonNull
  public final ToolbarSpinnerView toolbarSpinner;

  private FragmentOperationsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemOperationChipsBinding operationChips,
      @NonNull ItemOperationChipsScrolledBinding operationChipsScrolled,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @Nullable RecyclerView recyclerViewAccounts, @NonNull ToolbarSpinnerView toolbarSpinner) {
    this.rootView = rootView;
    this.operationChips = operationChips;
    this.operationChipsScrolled = operationChipsScrolled;
    this.progressBar = progressBar;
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
  public static FragmentOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added to parent
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static FragmentOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    missingId: {
      // Each required lookup first stores its ID in id, so a break reports the view that failed.
      // For example, if progress_bar is absent the block ends there and toolbar_spinner is never
      // checked.
      id = R.id.operation_chips;
      View operationChips = ViewBindings.findChildViewById(rootView, id);
      if (operationChips == null) {
        break missingId;
      }
      // The included chips view becomes a nested binding, giving access to its children through
      // operationChips.
      ItemOperationChipsBinding binding_operationChips = ItemOperationChipsBinding.bind(operationChips);

      id = R.id.operation_chips_scrolled;
      View operationChipsScrolled = ViewBindings.findChildViewById(rootView, id);
      if (operationChipsScrolled == null) {
        break missingId;
      }
      ItemOperationChipsScrolledBinding binding_operationChipsScrolled = ItemOperationChipsScrolledBinding.bind(operationChipsScrolled);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      RecyclerView recyclerViewAccounts = ViewBindings.findChildViewById(rootView, R.id.recycler_view_accounts);

      // id is not updated for the accounts list, so a null there never reaches the missing-ID
      // report; id is set next for the toolbar spinner.
      id = R.id.toolbar_spinner;
      ToolbarSpinnerView toolbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpinner == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new FragmentOperationsBinding((LinearLayout) rootView, binding_operationChips,
          binding_operationChipsScrolled, progressBar, recyclerView, recyclerViewAccounts,
          toolbarSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
