/*
 * Binds the row_plan_shift layout, a LinearLayout root holding a SimpleButton, a details
 * LinearLayout and a name TextView, to typed public fields. The inflate overloads create the view
 * tree and hand it to bind, which looks up each child by id in a fixed order and fails on the
 * first one absent. The finished object just keeps the references, so callers reach the row's
 * views through it instead of repeating id lookups.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

public final class RowPlanShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView name;

  private RowPlanShiftBinding(@NonNull LinearLayout rootView, @NonNull SimpleButton button,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.button = button;
    this.detailsLayout = detailsLayout;
    this.mainLayout = mainLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlanShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from a container, and the row
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlanShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_plan_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlanShiftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The root is used as mainLayout directly, so no lookup or null check is done. A root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RowPlanShiftBinding((LinearLayout) rootView, button, detailsLayout, mainLayout,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
