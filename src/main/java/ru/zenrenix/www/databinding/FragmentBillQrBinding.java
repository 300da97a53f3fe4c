/*
 * Holds the views of layout R.layout.fragment_bill_qr: a ConstraintLayout root and the single
 * child qrLayout. The inflate overloads inflate the layout and call bind, which builds the holder
 * only if qrLayout is found and otherwise throws naming that id.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentBillQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout qrLayout;

  private FragmentBillQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout qrLayout) {
    this.rootView = rootView;
    this.qrLayout = qrLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only supplies layout params, and addView below attaches
    // when asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_bill_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.qrLayout;
      // A view with this id that is not a LinearLayout throws ClassCastException here rather than
      // being reported as missing.
      LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      return new FragmentBillQrBinding((ConstraintLayout) rootView, qrLayout);
    }
    // With one lookup, id can only be R.id.qrLayout at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
