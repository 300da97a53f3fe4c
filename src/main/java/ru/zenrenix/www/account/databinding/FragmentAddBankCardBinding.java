/*
 * Binds the add-bank-card form layout to typed fields: a toolbar, an add button, an agreement
 * checkbox and text, and six inputs (card number, owner, expiry date, CVV, email, phone). Each
 * input has a TextInputLayout view and a TextInputEditText view. inflate builds the view tree and
 * passes it to bind. bind resolves all sixteen children by id and returns a binding only when each
 * one is present.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class FragmentAddBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddBankCard;

  @NonNull
  public final CheckBox checkboxAgreement;

  /**
   * The six editLayout fields and the six editText fields come from separate lookups by separate
   * ids; bind does not check how they are nested.
   */
  @NonNull
  public final TextInputLayout editLayoutCardCvv;

  @NonNull
  public final TextInputLayout editLayoutCardExpiryDate;

  @NonNull
  public final TextInputLayout editLayoutCardNumber;

  @NonNull
  public final TextInputLayout editLayoutCardOwner;

  @NonNull
  public final TextInputLayout editLayoutEmail;

  @NonNull
  public final TextInputLayout editLayoutPhone;

  /**
   * Each editText field is typed TextInputEditText. findChildViewById is generic, so a view of
   * another class under the same id throws ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final TextInputEditText editTextCardCvv;

  @NonNull
  public final TextInputEditText editTextCardExpiryDate;

  @NonNull
  public final TextInputEditText editTextCardNumber;

  @NonNull
  public final TextInputEditText editTextCardOwner;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that instances come only from bind, after every view was found; the non-null fields
   * rely on that.
   */
  private FragmentAddBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddBankCard, @NonNull CheckBox checkboxAgreement,
      @NonNull TextInputLayout editLayoutCardCvv,
      @NonNull TextInputLayout editLayoutCardExpiryDate,
      @NonNull TextInputLayout editLayoutCardNumber,
      @NonNull TextInputLayout editLayoutCardOwner, @NonNull TextInputLayout editLayoutEmail,
      @NonNull TextInputLayout editLayoutPhone, @NonNull TextInputEditText editTextCardCvv,
      @NonNull TextInputEditText editTextCardExpiryDate,
      @NonNull TextInputEditText editTextCardNumber,
      @NonNull TextInputEditText editTextCardOwner, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextPhone, @NonNull TextView textAgreement,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddBankCard = buttonAddBankCard;
    this.checkboxAgreement = checkboxAgreement;
    this.editLayoutCardCvv = editLayoutCardCvv;
    this.editLayoutCardExpiryDate = editLayoutCardExpiryDate;
    this.editLayoutCardNumber = editLayoutCardNumber;
    this.editLayoutCardOwner = editLayoutCardOwner;
    this.editLayoutEmail = editLayoutEmail;
    this.editLayoutPhone = editLayoutPhone;
    this.editTextCardCvv = editTextCardCvv;
    this.editTextCardExpiryDate = editTextCardExpiryDate;
    this.editTextCardNumber = editTextCardNumber;
    this.editTextCardOwner = editTextCardOwner;
    this.editTextEmail = editTextEmail;
    this.editTextPhone = editTextPhone;
    this.textAgreement = textAgreement;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by addView below, and
    // attachToParent true with a null parent would throw there.
    View root = inflater.inflate(R.layout.fragment_add_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the same lookups whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAddBankCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break carries the id of the first missing view. Checks run
    // in the order below, so if both the checkbox and the toolbar are absent, the error names
    // checkbox_agreement.
    missingId: {
      id = R.id.button_add_bank_card;
      Button buttonAddBankCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddBankCard == null) {
        break missingId;
      }

      id = R.id.checkbox_agreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      // Layout ids are checked before edit-text ids, so a missing CVV layout is reported ahead of
      // a missing CVV edit text.
      id = R.id.edit_layout_card_cvv;
      TextInputLayout editLayoutCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutCardCvv == null) {
        break missingId;
      }

      id = R.id.edit_layout_card_expiry_date;
      TextInputLayout editLayoutCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutCardExpiryDate == null) {
        break missingId;
      }

      id = R.id.edit_layout_card_number;
      TextInputLayout editLayoutCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_layout_card_owner;
      TextInputLayout editLayoutCardOwner = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutCardOwner == null) {
        break missingId;
      }

      id = R.id.edit_layout_email;
      TextInputLayout editLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutEmail == null) {
        break missingId;
      }

      id = R.id.edit_layout_phone;
      TextInputLayout editLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutPhone == null) {
        break missingId;
      }

      id = R.id.edit_text_card_cvv;
      TextInputEditText editTextCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardCvv == null) {
        break missingId;
      }

      id = R.id.edit_text_card_expiry_date;
      TextInputEditText editTextCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardExpiryDate == null) {
        break missingId;
      }

      id = R.id.edit_text_card_number;
      TextInputEditText editTextCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_card_owner;
      TextInputEditText editTextCardOwner = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardOwner == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      TextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      // The toolbar is checked last, so it is reported only when every other view is present.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAddBankCardBinding((LinearLayout) rootView, buttonAddBankCard,
          checkboxAgreement, editLayoutCardCvv, editLayoutCardExpiryDate, editLayoutCardNumber,
          editLayoutCardOwner, editLayoutEmail, editLayoutPhone, editTextCardCvv,
          editTextCardExpiryDate, editTextCardNumber, editTextCardOwner, editTextEmail,
          editTextPhone, textAgreement, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here as a NullPointerException that names the view, instead of showing
    // up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
