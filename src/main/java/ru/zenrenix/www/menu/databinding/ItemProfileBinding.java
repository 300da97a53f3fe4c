/*
 * Binds the item_profile layout, a LinearLayout root holding two images, a nested crew-state card,
 * a ConstraintLayout and three text views. inflate creates the tree and hands it to bind, which
 * finds each child in order. The item_crew_state child is itself passed to
 * ItemCrewStateBinding.bind, so that card's views are checked during this bind as well. Any
 * missing view, top-level or nested, ends binding with a NullPointerException naming that view's
 * ID.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.zenrenix.www.menu.R;

public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imageDriver;

  @NonNull
  public final ImageView imageNext;

  /**
   * Nested binding over the item_crew_state child; its fields give access to that card's own
   * views.
   */
  @NonNull
  public final ItemCrewStateBinding itemCrewState;

  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final TextView textCrewCode;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRating;

  /**
   * Private; only bind constructs instances, after every view, including the nested binding, has
   * been resolved.
   */
  private ItemProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imageDriver, @NonNull ImageView imageNext,
      @NonNull ItemCrewStateBinding itemCrewState, @NonNull ConstraintLayout layoutProfile,
      @NonNull TextView textCrewCode, @NonNull TextView textName, @NonNull TextView textRating) {
    this.rootView = rootView;
    this.imageDriver = imageDriver;
    this.imageNext = imageNext;
    this.itemCrewState = itemCrewState;
    this.layoutProfile = layoutProfile;
    this.textCrewCode = textCrewCode;
    this.textName = textName;
    this.textRating = textRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    // parent must be non-null here whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The lookup's result is cast to ShapeableImageView on assignment, so a view of another type
      // under this ID throws ClassCastException here.
      id = R.id.image_driver;
      ShapeableImageView imageDriver = ViewBindings.findChildViewById(rootView, id);
      if (imageDriver == null) {
        break missingId;
      }

      id = R.id.image_next;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.item_crew_state;
      // Found as a plain View because its type is checked by ItemCrewStateBinding.bind, which
      // casts it to CardView.
      View itemCrewState = ViewBindings.findChildViewById(rootView, id);
      if (itemCrewState == null) {
        break missingId;
      }
      // This nested bind runs before layout_profile and the text views are searched. A view
      // missing inside the crew-state card, such as image_dropdown, is therefore reported by its
      // own ID before any later top-level view is checked.
      ItemCrewStateBinding binding_itemCrewState = ItemCrewStateBinding.bind(itemCrewState);

      id = R.id.layout_profile;
      ConstraintLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.text_crew_code;
      TextView textCrewCode = ViewBindings.findChildViewById(rootView, id);
      if (textCrewCode == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ItemProfileBinding((LinearLayout) rootView, imageDriver, imageNext,
          binding_itemCrewState, layoutProfile, textCrewCode, textName, textRating);
    }
    // Covers only top-level lookups; a failure inside the nested bind throws from
    // ItemCrewStateBinding itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
