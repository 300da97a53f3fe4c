/*
 * Exposes the single exit button of the item_exit layout, whose root is a ConstraintLayout.
 * inflate creates the tree and calls bind. bind searches under the root for button_exit and throws
 * a NullPointerException naming that ID if it is absent.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ItemExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonExit;

  private ItemExitBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonExit) {
    this.rootView = rootView;
    this.buttonExit = buttonExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the view handed to bind is the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExitBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // button_exit is the only required child, so this is the only ID the error message can
      // report.
      id = R.id.button_exit;
      Button buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout at the top of the layout; otherwise it throws
      // ClassCastException.
      return new ItemExitBinding((ConstraintLayout) rootView, buttonExit);
    }
    // Reached only via the break, with id still set to R.id.button_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
