/*
 * Binds the fragment_operations_filter layout to typed fields: a save button, plus two radio
 * groups and their buttons. inflate builds the view tree and passes its root to bind. bind finds
 * the eight required children in a fixed order and builds the instance only when each one is
 * present; otherwise the first missing ID goes into a NullPointerException. The fields hold view
 * references only, and checked state stays in the views themselves.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

/**
 * All nine references are final and non-null, so once bind returns, every field can be used
 * without checks.
 */
public final class FragmentOperationsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final RadioButton radioButtonAscDate;

  @NonNull
  public final RadioButton radioButtonDescDate;

  @NonNull
  public final RadioButton radioButtonOnlyReplenish;

  @NonNull
  public final RadioButton radioButtonOnlyWithdrawal;

  @NonNull
  public final RadioButton radioButtonReplenishAndWithdrawl;

  @NonNull
  public final RadioGroup radioGroupOperationType;

  @NonNull
  public final RadioGroup radioGroupSortType;

  private FragmentOperationsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSave, @NonNull RadioButton radioButtonAscDate,
      @NonNull RadioButton radioButtonDescDate, @NonNull RadioButton radioButtonOnlyReplenish,
      @NonNull RadioButton radioButtonOnlyWithdrawal,
      @NonNull RadioButton radioButtonReplenishAndWithdrawl,
      @NonNull RadioGroup radioGroupOperationType, @NonNull RadioGroup radioGroupSortType) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.radioButtonAscDate = radioButtonAscDate;
    this.radioButtonDescDate = radioButtonDescDate;
    this.radioButtonOnlyReplenish = radioButtonOnlyReplenish;
    this.radioButtonOnlyWithdrawal = radioButtonOnlyWithdrawal;
    this.radioButtonReplenishAndWithdrawl = radioButtonReplenishAndWithdrawl;
    this.radioGroupOperationType = radioGroupOperationType;
    this.radioGroupSortType = radioGroupSortType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperationsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches only after inflation and only when attachToParent is true, so parent must then be
   * non-null; a non-null parent also supplies layout params for the root.
   */
  @NonNull
  public static FragmentOperationsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_operations_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationsFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    missingId: {
      // Buttons are looked up before their groups, so if a radio button and its group are both
      // absent the error names the button. For example, missing radio_button_asc_date and
      // radio_group_sort_type gives a message naming radio_button_asc_date.
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.radio_button_asc_date;
      RadioButton radioButtonAscDate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAscDate == null) {
        break missingId;
      }

      id = R.id.radio_button_desc_date;
      RadioButton radioButtonDescDate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDescDate == null) {
        break missingId;
      }

      id = R.id.radio_button_only_replenish;
      RadioButton radioButtonOnlyReplenish = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOnlyReplenish == null) {
        break missingId;
      }

      id = R.id.radio_button_only_withdrawal;
      RadioButton radioButtonOnlyWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOnlyWithdrawal == null) {
        break missingId;
      }

      id = R.id.radio_button_replenish_and_withdrawl;
      RadioButton radioButtonReplenishAndWithdrawl = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonReplenishAndWithdrawl == null) {
        break missingId;
      }

      // Radio groups are found by their own IDs rather than through their buttons, so each group
      // must carry its own ID in the layout.
      id = R.id.radio_group_operation_type;
      RadioGroup radioGroupOperationType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOperationType == null) {
        break missingId;
      }

      id = R.id.radio_group_sort_type;
      RadioGroup radioGroupSortType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentOperationsFilterBinding((LinearLayout) rootView, buttonSave,
          radioButtonAscDate, radioButtonDescDate, radioButtonOnlyReplenish,
          radioButtonOnlyWithdrawal, radioButtonReplenishAndWithdrawl, radioGroupOperationType,
          radioGroupSortType);
    }
    // id here is the last ID assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
