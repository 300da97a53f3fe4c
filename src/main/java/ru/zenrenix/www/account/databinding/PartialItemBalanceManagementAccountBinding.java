/*
 * Holds the views of a balance management list row under a ConstraintLayout root. These are two
 * ImageViews, one for an icon and one for a navigation icon, and two TextViews for the item title
 * and its description. The inflate overloads build the tree and pass it to bind, which finds all
 * four views once so callers can update the row without more id lookups.
 */
package ru.zenrenix.www.account.databinding;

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

import ru.zenrenix.www.account.R;

public final class PartialItemBalanceManagementAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageNavigationIcon;

  @NonNull
  public final TextView textItem;

  @NonNull
  public final TextView textItemDescription;

  private PartialItemBalanceManagementAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIcon, @NonNull ImageView imageNavigationIcon,
      @NonNull TextView textItem, @NonNull TextView textItemDescription) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageNavigationIcon = imageNavigationIcon;
    this.textItem = textItem;
    this.textItemDescription = textItemDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialItemBalanceManagementAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialItemBalanceManagementAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, if requested, is done by addView and not by the inflater; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.partial_item_balance_management_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialItemBalanceManagementAccountBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The four lookups run images first, then texts, and the first missing one ends the block. For
    // example, a row with both images and text_item but no text_item_description leaves id at
    // R.id.text_item_description.
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_navigation_icon;
      ImageView imageNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageNavigationIcon == null) {
        break missingId;
      }

      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      id = R.id.text_item_description;
      TextView textItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textItemDescription == null) {
        break missingId;
      }

      // All four views were found at this point; the root cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new PartialItemBalanceManagementAccountBinding((ConstraintLayout) rootView, imageIcon,
          imageNavigationIcon, textItem, textItemDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
