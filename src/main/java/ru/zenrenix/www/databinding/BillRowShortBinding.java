/*
 * Binds a shorter row layout: one Guideline and two TextViews under a ConstraintLayout root, found
 * by id after inflation. Callers go through inflate or bind, and bind fails fast with the name of
 * the missing id, so a returned binding never carries a null field.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class BillRowShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView textText;

  private BillRowShortBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView sumText, @NonNull TextView textText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.sumText = sumText;
    this.textText = textText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillRowShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillRowShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the view returned is the row itself. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bill_row_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillRowShortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run guideline, sumText, textText, and the first one absent stops the search. For
    // example, a layout lacking both text views reports only sumText.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.textText;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new BillRowShortBinding((ConstraintLayout) rootView, guideline, sumText, textText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
