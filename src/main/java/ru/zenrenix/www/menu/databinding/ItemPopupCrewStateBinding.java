/*
 * Binds the item_popup_crew_state layout, a ConstraintLayout root with one image and three text
 * views. It shares the image_crew_state, text_shift_name and text_state_name IDs with
 * ItemCrewStateBinding but also requires text_on_break_state_name and has no CardView root, so
 * neither bind accepts the other's layout. inflate builds the tree and calls bind, which checks
 * every child and throws with the first missing ID.
 */
package ru.zenrenix.www.menu.databinding;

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

import ru.zenrenix.www.menu.R;

public final class ItemPopupCrewStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCrewState;

  @NonNull
  public final TextView textOnBreakStateName;

  @NonNull
  public final TextView textShiftName;

  @NonNull
  public final TextView textStateName;

  private ItemPopupCrewStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCrewState, @NonNull TextView textOnBreakStateName,
      @NonNull TextView textShiftName, @NonNull TextView textStateName) {
    this.rootView = rootView;
    this.imageCrewState = imageCrewState;
    this.textOnBreakStateName = textOnBreakStateName;
    this.textShiftName = textShiftName;
    this.textStateName = textStateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupCrewStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupCrewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popup_crew_state, parent, false);
    // Attached only after inflation, so bind always gets the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupCrewStateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.image_crew_state;
      ImageView imageCrewState = ViewBindings.findChildViewById(rootView, id);
      if (imageCrewState == null) {
        break missingId;
      }

      // The one required ID that ItemCrewStateBinding does not look up.
      id = R.id.text_on_break_state_name;
      TextView textOnBreakStateName = ViewBindings.findChildViewById(rootView, id);
      if (textOnBreakStateName == null) {
        break missingId;
      }

      id = R.id.text_shift_name;
      TextView textShiftName = ViewBindings.findChildViewById(rootView, id);
      if (textShiftName == null) {
        break missingId;
      }

      id = R.id.text_state_name;
      TextView textStateName = ViewBindings.findChildViewById(rootView, id);
      if (textStateName == null) {
        break missingId;
      }

      // Reached when all four views were found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemPopupCrewStateBinding((ConstraintLayout) rootView, imageCrewState,
          textOnBreakStateName, textShiftName, textStateName);
    }
    // id still holds the ID of the lookup that broke out, for example text_shift_name if the first
    // two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
