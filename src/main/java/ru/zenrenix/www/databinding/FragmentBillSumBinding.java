/*
 * Holds the views of layout R.layout.fragment_bill_sum: a ConstraintLayout root and twenty-five
 * children exposed as public final fields, among them thirteen TextView, two MaterialButton, four
 * ImageView, four nested ConstraintLayout and two plain View instances. Each inflate overload
 * inflates the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind walks the ids in field declaration order, stopping at the first that finds no
 * view and throwing with that id's resource name, so a holder exists only when all twenty-five are
 * present. The fields are set once in the private constructor.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.zenrenix.www.R;

public final class FragmentBillSumBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns this same object, and every
   * other field refers to a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankCardAmntText;

  @NonNull
  public final TextView bankcardText;

  @NonNull
  public final TextView bonusAmntText;

  @NonNull
  public final TextView bonusText;

  /**
   * Must be a MaterialButton in the layout, as must buttonQrCode, because bind's lookups throw
   * ClassCastException on any other view type under their ids.
   */
  @NonNull
  public final MaterialButton buttonCash;

  @NonNull
  public final MaterialButton buttonQrCode;

  @NonNull
  public final TextView cashAmntText;

  @NonNull
  public final TextView cashlessAmntText;

  @NonNull
  public final TextView cashlessText;

  @NonNull
  public final ConstraintLayout constraintLayoutCash;

  @NonNull
  public final ConstraintLayout constraintLayoutPrice;

  @NonNull
  public final ConstraintLayout constraintTotalSumLayout;

  @NonNull
  public final ImageView imageBankCard;

  @NonNull
  public final ImageView imageBonus;

  @NonNull
  public final ImageView imageCash;

  @NonNull
  public final ImageView imageCashless;

  /**
   * Typed ConstraintLayout, so the view with id linearLayoutPrice must be a ConstraintLayout; a
   * LinearLayout under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayoutPrice;

  @NonNull
  public final TextView textCash;

  @NonNull
  public final TextView textCashValue;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textOtherPayment;

  @NonNull
  public final TextView totalAmntText;

  @NonNull
  public final TextView totalText;

  /**
   * viewLineBottom and viewLineTop are typed plain View, so their lookups accept a view of any
   * class under those ids.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  /**
   * Private; bind is the only caller and passes the twenty-five found views in the same order as
   * these parameters, so adding a view means changing the fields, this signature, the lookups and
   * the final call in bind together.
   */
  private FragmentBillSumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankCardAmntText, @NonNull TextView bankcardText,
      @NonNull TextView bonusAmntText, @NonNull TextView bonusText,
      @NonNull MaterialButton buttonCash, @NonNull MaterialButton buttonQrCode,
      @NonNull TextView cashAmntText, @NonNull TextView cashlessAmntText,
      @NonNull TextView cashlessText, @NonNull ConstraintLayout constraintLayoutCash,
      @NonNull ConstraintLayout constraintLayoutPrice,
      @NonNull ConstraintLayout constraintTotalSumLayout, @NonNull ImageView imageBankCard,
      @NonNull ImageView imageBonus, @NonNull ImageView imageCash, @NonNull ImageView imageCashless,
      @NonNull ConstraintLayout linearLayoutPrice, @NonNull TextView textCash,
      @NonNull TextView textCashValue, @NonNull TextView textInfo,
      @NonNull TextView textOtherPayment, @NonNull TextView totalAmntText,
      @NonNull TextView totalText, @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.bankCardAmntText = bankCardAmntText;
    this.bankcardText = bankcardText;
    this.bonusAmntText = bonusAmntText;
    this.bonusText = bonusText;
    this.buttonCash = buttonCash;
    this.buttonQrCode = buttonQrCode;
    this.cashAmntText = cashAmntText;
    this.cashlessAmntText = cashlessAmntText;
    this.cashlessText = cashlessText;
    this.constraintLayoutCash = constraintLayoutCash;
    this.constraintLayoutPrice = constraintLayoutPrice;
    this.constraintTotalSumLayout = constraintTotalSumLayout;
    this.imageBankCard = imageBankCard;
    this.imageBonus = imageBonus;
    this.imageCash = imageCash;
    this.imageCashless = imageCashless;
    this.linearLayoutPrice = linearLayoutPrice;
    this.textCash = textCash;
    this.textCashValue = textCashValue;
    this.textInfo = textInfo;
    this.textOtherPayment = textOtherPayment;
    this.totalAmntText = totalAmntText;
    this.totalText = totalText;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillSumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root has no container-derived layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; a non-null parent only shapes the root's layout params,
    // and attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_bill_sum, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this throws
      // NullPointerException and bind never runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup below follows one pattern: set id, find the view, break out on null. A view that
   * exists in the layout under a different id counts as missing.
   */
  @NonNull
  public static FragmentBillSumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bankCardAmntText;
      // The result is cast to the local's declared type, so a view found under this id but of
      // another class throws ClassCastException here instead of reaching the null check.
      TextView bankCardAmntText = ViewBindings.findChildViewById(rootView, id);
      if (bankCardAmntText == null) {
        break missingId;
      }

      id = R.id.bankcardText;
      TextView bankcardText = ViewBindings.findChildViewById(rootView, id);
      if (bankcardText == null) {
        break missingId;
      }

      id = R.id.bonusAmntText;
      TextView bonusAmntText = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmntText == null) {
        break missingId;
      }

      id = R.id.bonusText;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      // Underscored ids such as button_cash map to camel-case fields such as buttonCash; the R.id
      // name must match the layout's id exactly.
      id = R.id.button_cash;
      MaterialButton buttonCash = ViewBindings.findChildViewById(rootView, id);
      if (buttonCash == null) {
        break missingId;
      }

      id = R.id.button_qr_code;
      MaterialButton buttonQrCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonQrCode == null) {
        break missingId;
      }

      id = R.id.cashAmntText;
      TextView cashAmntText = ViewBindings.findChildViewById(rootView, id);
      if (cashAmntText == null) {
        break missingId;
      }

      id = R.id.cashlessAmntText;
      TextView cashlessAmntText = ViewBindings.findChildViewById(rootView, id);
      if (cashlessAmntText == null) {
        break missingId;
      }

      id = R.id.cashlessText;
      TextView cashlessText = ViewBindings.findChildViewById(rootView, id);
      if (cashlessText == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCash;
      ConstraintLayout constraintLayoutCash = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCash == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPrice;
      ConstraintLayout constraintLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPrice == null) {
        break missingId;
      }

      id = R.id.constraintTotalSumLayout;
      ConstraintLayout constraintTotalSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintTotalSumLayout == null) {
        break missingId;
      }

      id = R.id.image_bank_card;
      ImageView imageBankCard = ViewBindings.findChildViewById(rootView, id);
      if (imageBankCard == null) {
        break missingId;
      }

      id = R.id.image_bonus;
      ImageView imageBonus = ViewBindings.findChildViewById(rootView, id);
      if (imageBonus == null) {
        break missingId;
      }

      id = R.id.image_cash;
      ImageView imageCash = ViewBindings.findChildViewById(rootView, id);
      if (imageCash == null) {
        break missingId;
      }

      id = R.id.image_cashless;
      ImageView imageCashless = ViewBindings.findChildViewById(rootView, id);
      if (imageCashless == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrice;
      ConstraintLayout linearLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrice == null) {
        break missingId;
      }

      id = R.id.text_cash;
      TextView textCash = ViewBindings.findChildViewById(rootView, id);
      if (textCash == null) {
        break missingId;
      }

      id = R.id.text_cash_value;
      TextView textCashValue = ViewBindings.findChildViewById(rootView, id);
      if (textCashValue == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_other_payment;
      TextView textOtherPayment = ViewBindings.findChildViewById(rootView, id);
      if (textOtherPayment == null) {
        break missingId;
      }

      id = R.id.totalAmntText;
      TextView totalAmntText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmntText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      // A plain View local, so this lookup cannot fail on type; only an absent id stops it.
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Runs only after all twenty-five lookups found a view; the cast still throws
      // ClassCastException if the root passed to bind is another type.
      return new FragmentBillSumBinding((ConstraintLayout) rootView, bankCardAmntText, bankcardText,
          bonusAmntText, bonusText, buttonCash, buttonQrCode, cashAmntText, cashlessAmntText,
          cashlessText, constraintLayoutCash, constraintLayoutPrice, constraintTotalSumLayout,
          imageBankCard, imageBonus, imageCash, imageCashless, linearLayoutPrice, textCash,
          textCashValue, textInfo, textOtherPayment, totalAmntText, totalText, viewLineBottom,
          viewLineTop);
    }
    // id holds the last value assigned before the break; for example, if image_bonus is the first
    // absent id, the thirteen earlier lookups succeeded and the message ends with a name of the
    // form package:id/image_bonus.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports one id only; views further down the list are not checked once an earlier one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
