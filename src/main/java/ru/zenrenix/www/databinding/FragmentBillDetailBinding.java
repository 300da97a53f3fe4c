/*
 * Holds the views of layout R.layout.fragment_bill_detail: a ConstraintLayout root and three
 * children reached through public final fields. Both inflate overloads inflate that layout and
 * hand its root to bind, which finds each child by id in a fixed order and builds the holder only
 * when all three exist. If any is absent, bind throws with the name of the first id not found.
 * Nothing changes after construction.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentBillDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billNumberText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ConstraintLayout linearLayoutText;

  /**
   * Private, so instances come only from bind, which passes views it has already found and checked
   * for null.
   */
  private FragmentBillDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billNumberText, @NonNull LinearLayout detailsLayout,
      @NonNull ConstraintLayout linearLayoutText) {
    this.rootView = rootView;
    this.billNumberText = billNumberText;
    this.detailsLayout = detailsLayout;
    this.linearLayoutText = linearLayoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; a non-null parent only lets the inflater derive the
    // root's layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_bill_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.billNumberText;
      TextView billNumberText = ViewBindings.findChildViewById(rootView, id);
      if (billNumberText == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutText;
      ConstraintLayout linearLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast still throws ClassCastException if
      // the root given to bind is not a ConstraintLayout.
      return new FragmentBillDetailBinding((ConstraintLayout) rootView, billNumberText,
          detailsLayout, linearLayoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
