/*
 * Binds the fragment_replenish layout to typed fields: a sum input with its wrapping layout, a
 * replenish button, an included account block wrapped in its own binding, a progress bar, a list
 * and a toolbar. inflate builds the tree and passes its root to bind. bind checks each child in a
 * fixed order and builds the instance only when all seven are present. The first absent view ends
 * the search, and its resource name goes into a NullPointerException.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.account.R;

public final class FragmentReplenishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonReplenish;

  @NonNull
  public final TextInputEditText editTextSum;

  @NonNull
  public final TextInputLayout inputLayoutSum;

  /**
   * Nested binding over the included account view; that view's children are reached through it,
   * not through fields of this class.
   */
  @NonNull
  public final PartialAccountBinding layoutAccount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentReplenishBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonReplenish, @NonNull TextInputEditText editTextSum,
      @NonNull TextInputLayout inputLayoutSum, @NonNull PartialAccountBinding layoutAccount,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonReplenish = buttonReplenish;
    this.editTextSum = editTextSum;
    this.inputLayoutSum = inputLayoutSum;
    this.layoutAccount = layoutAccount;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplenishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, and the root is added to parent only when attachToParent is
   * true, so parent must then be non-null. A non-null parent still gives the root layout params
   * for that container.
   */
  @NonNull
  public static FragmentReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_replenish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplenishBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_replenish;
      Button buttonReplenish = ViewBindings.findChildViewById(rootView, id);
      if (buttonReplenish == null) {
        break missingId;
      }

      id = R.id.edit_text_sum;
      TextInputEditText editTextSum = ViewBindings.findChildViewById(rootView, id);
      if (editTextSum == null) {
        break missingId;
      }

      id = R.id.input_layout_sum;
      TextInputLayout inputLayoutSum = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSum == null) {
        break missingId;
      }

      // The included view must exist before it can be wrapped, and it reaches
      // PartialAccountBinding.bind only after the null check, so a missing include is reported as
      // layout_account.
      id = R.id.layout_account;
      View layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }
      PartialAccountBinding binding_layoutAccount = PartialAccountBinding.bind(layoutAccount);

      // Lookup order sets the reported ID: with both progress_bar and toolbar absent, the message
      // names progress_bar.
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // when all seven children were found.
      return new FragmentReplenishBinding((LinearLayout) rootView, buttonReplenish, editTextSum,
          inputLayoutSum, binding_layoutAccount, progressBar, recyclerView, toolbar);
    }
    // id still holds the failed lookup's ID; getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
