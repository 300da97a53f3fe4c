/*
 * Holds the views of layout R.layout.fragment_bill_main: a RelativeLayout root and fifteen
 * children exposed as public final fields, six of them typed SimpleButton. Callers get an instance
 * from an inflate overload, which inflates the layout and passes its root on, or by calling bind
 * on a view inflated elsewhere. bind looks the children up one at a time in field order, and the
 * holder is created only when every lookup succeeds. The first failed lookup stops the search and
 * becomes a NullPointerException naming that id.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.AnimLongClickView;
import ru.zenrenix.www.view.SimpleButton;

public final class FragmentBillMainBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this same object, and every
   * child field refers to a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleButton badTermBtn;

  @NonNull
  public final SimpleButton btnDispCall;

  @NonNull
  public final SimpleButton buttonFinishSuccess;

  @NonNull
  public final SimpleButton cashLess;

  @NonNull
  public final SimpleButton closeOrderBtn;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final AppCompatCheckBox needPrintCheck;

  @NonNull
  public final ViewPager pagerBill;

  @NonNull
  public final LinearLayout payTextLayout;

  @NonNull
  public final SimpleButton printCurrentOrder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textPayStatus;

  @NonNull
  public final TextView textPaymentStatusQrCode;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final AnimLongClickView topmostView;

  /**
   * Private; bind is the only caller and passes fifteen views in parameter order, so adding a view
   * means changing the fields, this signature, the lookups and the final call together.
   */
  private FragmentBillMainBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleButton badTermBtn, @NonNull SimpleButton btnDispCall,
      @NonNull SimpleButton buttonFinishSuccess, @NonNull SimpleButton cashLess,
      @NonNull SimpleButton closeOrderBtn, @NonNull LinearLayout linearLayoutButton,
      @NonNull AppCompatCheckBox needPrintCheck, @NonNull ViewPager pagerBill,
      @NonNull LinearLayout payTextLayout, @NonNull SimpleButton printCurrentOrder,
      @NonNull TabLayout tabLayout, @NonNull TextView textPayStatus,
      @NonNull TextView textPaymentStatusQrCode, @NonNull LinearLayout topPanel,
      @NonNull AnimLongClickView topmostView) {
    this.rootView = rootView;
    this.badTermBtn = badTermBtn;
    this.btnDispCall = btnDispCall;
    this.buttonFinishSuccess = buttonFinishSuccess;
    this.cashLess = cashLess;
    this.closeOrderBtn = closeOrderBtn;
    this.linearLayoutButton = linearLayoutButton;
    this.needPrintCheck = needPrintCheck;
    this.pagerBill = pagerBill;
    this.payTextLayout = payTextLayout;
    this.printCurrentOrder = printCurrentOrder;
    this.tabLayout = tabLayout;
    this.textPayStatus = textPayStatus;
    this.textPaymentStatusQrCode = textPaymentStatusQrCode;
    this.topPanel = topPanel;
    this.topmostView = topmostView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is never attached and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false even when attaching is requested; parent still lets the
    // inflater build the root's layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_bill_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badTermBtn;
      // The lookup result is cast to the local's type, so a view under this id that is not a
      // SimpleButton throws ClassCastException here instead of reaching the null check.
      SimpleButton badTermBtn = ViewBindings.findChildViewById(rootView, id);
      if (badTermBtn == null) {
        break missingId;
      }

      // Layout ids use underscores while fields use camel case, so btn_disp_call becomes
      // btnDispCall; renaming the id in the layout requires changing this R.id reference too.
      id = R.id.btn_disp_call;
      SimpleButton btnDispCall = ViewBindings.findChildViewById(rootView, id);
      if (btnDispCall == null) {
        break missingId;
      }

      id = R.id.button_finish_success;
      SimpleButton buttonFinishSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinishSuccess == null) {
        break missingId;
      }

      id = R.id.cash_less;
      SimpleButton cashLess = ViewBindings.findChildViewById(rootView, id);
      if (cashLess == null) {
        break missingId;
      }

      id = R.id.closeOrderBtn;
      SimpleButton closeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeOrderBtn == null) {
        break missingId;
      }

      id = R.id.linearLayoutButton;
      LinearLayout linearLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButton == null) {
        break missingId;
      }

      id = R.id.need_print_check;
      AppCompatCheckBox needPrintCheck = ViewBindings.findChildViewById(rootView, id);
      if (needPrintCheck == null) {
        break missingId;
      }

      id = R.id.pagerBill;
      ViewPager pagerBill = ViewBindings.findChildViewById(rootView, id);
      if (pagerBill == null) {
        break missingId;
      }

      id = R.id.payTextLayout;
      LinearLayout payTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTextLayout == null) {
        break missingId;
      }

      id = R.id.print_current_order;
      SimpleButton printCurrentOrder = ViewBindings.findChildViewById(rootView, id);
      if (printCurrentOrder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_pay_status;
      TextView textPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPayStatus == null) {
        break missingId;
      }

      id = R.id.text_payment_status_qr_code;
      TextView textPaymentStatusQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatusQrCode == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topmostView;
      AnimLongClickView topmostView = ViewBindings.findChildViewById(rootView, id);
      if (topmostView == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups found a view; the cast throws ClassCastException if
      // the root passed to bind is not a RelativeLayout.
      return new FragmentBillMainBinding((RelativeLayout) rootView, badTermBtn, btnDispCall,
          buttonFinishSuccess, cashLess, closeOrderBtn, linearLayoutButton, needPrintCheck,
          pagerBill, payTextLayout, printCurrentOrder, tabLayout, textPayStatus,
          textPaymentStatusQrCode, topPanel, topmostView);
    }
    // id keeps the value from the failed lookup; for example, if text_pay_status is the first
    // absent id after eleven successes, the message ends with a name of the form
    // package:id/text_pay_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later missing views show up one at a time as each
    // earlier one is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
