/*
 * Binds the row_shift_short layout, a ConstraintLayout root with a guideline and two TextViews,
 * sumText and textText, to public fields. The inflate overloads inflate the layout and delegate to
 * bind, which can also take a root the caller inflated. bind resolves guideline, sumText and
 * textText in that order, and either returns a binding with all of them or throws naming the first
 * missing id.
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

public final class RowShiftShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held because the layout gives it an id. Although it is only a positioning helper, it is still
   * required, so bind fails without it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView textText;

  private RowShiftShortBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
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
  public static RowShiftShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShiftShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_shift_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShiftShortBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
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

      // Example: with guideline and sumText present and textText absent, id is R.id.textText when
      // the break below leaves the block.
      id = R.id.textText;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      return new RowShiftShortBinding((ConstraintLayout) rootView, guideline, sumText, textText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
