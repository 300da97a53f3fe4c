/*
 * Binds the views of the fragment_life_pay_replenish layout to typed fields so a screen can reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds each required child by ID in a fixed order, wraps the included account view
 * in its own binding and builds the instance. The first child not found stops the search, and an
 * exception names its resource.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.account.R;

/**
 * Holds a LinearLayout root and seven child references, each set once in the private constructor,
 * so instances come only from bind or inflate.
 */
public final class FragmentLifePayReplenishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonReplenish;

  @NonNull
  public final TextInputEditText editTextSum;

  @NonNull
  public final TextInputLayout inputLayoutSum;

  /**
   * Wraps the included account view in its own binding instead of a plain View, so that view's
   * children are reached through this nested binding.
   */
  @NonNull
  public final PartialAccountBinding layoutAccount;

  @NonNull
  public final TextView textCardReaderBluetooth;

  @NonNull
  public final TextView textCardReaderSettings;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentLifePayReplenishBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonReplenish, @NonNull TextInputEditText editTextSum,
      @NonNull TextInputLayout inputLayoutSum, @NonNull PartialAccountBinding layoutAccount,
      @NonNull TextView textCardReaderBluetooth, @NonNull TextView textCardReaderSettings,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonReplenish = buttonReplenish;
    this.editTextSum = editTextSum;
    this.inputLayoutSum = inputLayoutSum;
    this.layoutAccount = layoutAccount;
    this.textCardReaderBluetooth = textCardReaderBluetooth;
    this.textCardReaderSettings = textCardReaderSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifePayReplenishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated without attaching, and addView runs afterwards only when
   * attachToParent is true; parent must then be non-null. A non-null parent still lets the
   * inflater build layout params for the root.
   */
  @NonNull
  public static FragmentLifePayReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_life_pay_replenish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifePayReplenishBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the first one is reported:
      // with both button_replenish and toolbar missing, the message names button_replenish.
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

      id = R.id.layout_account;
      View layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }
      PartialAccountBinding binding_layoutAccount = PartialAccountBinding.bind(layoutAccount);

      id = R.id.text_card_reader_bluetooth;
      TextView textCardReaderBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (textCardReaderBluetooth == null) {
        break missingId;
      }

      id = R.id.text_card_reader_settings;
      TextView textCardReaderSettings = ViewBindings.findChildViewById(rootView, id);
      if (textCardReaderSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentLifePayReplenishBinding((LinearLayout) rootView, buttonReplenish,
          editTextSum, inputLayoutSum, binding_layoutAccount, textCardReaderBluetooth,
          textCardReaderSettings, toolbar);
    }
    // Reached only through a break, with id still holding the ID of the view that was not found;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
