/*
 * Gives typed access to the views of the item_crew_state layout: a CardView root holding two
 * images, a ConstraintLayout, a progress bar and three text views. Either inflate overload builds
 * the view tree and hands the root to bind, which looks up every child by ID and only then calls
 * the private constructor, so a returned object never holds a null field. bind can also be called
 * on a view tree inflated elsewhere, as ItemProfileBinding does for its nested crew-state item. A
 * missing child stops binding with a NullPointerException naming that ID.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ItemCrewStateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind itself, not one of its children.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageCrewState;

  @NonNull
  public final ImageView imageDropdown;

  @NonNull
  public final ConstraintLayout layoutCrewItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textShiftName;

  @NonNull
  public final TextView textShiftSingle;

  @NonNull
  public final TextView textStateName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemCrewStateBinding(@NonNull CardView rootView, @NonNull ImageView imageCrewState,
      @NonNull ImageView imageDropdown, @NonNull ConstraintLayout layoutCrewItem,
      @NonNull ProgressBar progressBar, @NonNull TextView textShiftName,
      @NonNull TextView textShiftSingle, @NonNull TextView textStateName) {
    this.rootView = rootView;
    this.imageCrewState = imageCrewState;
    this.imageDropdown = imageDropdown;
    this.layoutCrewItem = layoutCrewItem;
    this.progressBar = progressBar;
    this.textShiftName = textShiftName;
    this.textShiftSingle = textShiftSingle;
    this.textStateName = textStateName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrewStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached, and the flag below decides whether to attach it.
    View root = inflater.inflate(R.layout.item_crew_state, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrewStateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so after a break, id still names the view that
      // failed. For example, if image_crew_state is found but image_dropdown is not, the message
      // ends with id/image_dropdown.
      id = R.id.image_crew_state;
      ImageView imageCrewState = ViewBindings.findChildViewById(rootView, id);
      if (imageCrewState == null) {
        break missingId;
      }

      id = R.id.image_dropdown;
      ImageView imageDropdown = ViewBindings.findChildViewById(rootView, id);
      if (imageDropdown == null) {
        break missingId;
      }

      id = R.id.layout_crew_item;
      ConstraintLayout layoutCrewItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrewItem == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_shift_name;
      TextView textShiftName = ViewBindings.findChildViewById(rootView, id);
      if (textShiftName == null) {
        break missingId;
      }

      id = R.id.text_shift_single;
      TextView textShiftSingle = ViewBindings.findChildViewById(rootView, id);
      if (textShiftSingle == null) {
        break missingId;
      }

      id = R.id.text_state_name;
      TextView textStateName = ViewBindings.findChildViewById(rootView, id);
      if (textStateName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a CardView.
      return new ItemCrewStateBinding((CardView) rootView, imageCrewState, imageDropdown,
          layoutCrewItem, progressBar, textShiftName, textShiftSingle, textStateName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
