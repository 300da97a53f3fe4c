/*
 * Exposes the icon and name views of the item_filter_content layout as typed fields. inflate
 * builds the tree and defers to bind, which casts the root, then finds the two children in order
 * and throws naming the first one that is absent.
 */
package ru.zenrenix.www.orderfilters.databinding;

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

import ru.zenrenix.www.orderfilters.R;

public final class ItemFilterContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentItemRoot;

  @NonNull
  public final ImageView filterContentIcon;

  @NonNull
  public final TextView filterContentName;

  private ItemFilterContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentItemRoot, @NonNull ImageView filterContentIcon,
      @NonNull TextView filterContentName) {
    this.rootView = rootView;
    this.contentItemRoot = contentItemRoot;
    this.filterContentIcon = filterContentIcon;
    this.filterContentName = filterContentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root also serves as contentItemRoot, so both fields refer to one ConstraintLayout.
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when both children exist.
      ConstraintLayout contentItemRoot = (ConstraintLayout) rootView;

      id = R.id.filter_content_icon;
      ImageView filterContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterContentIcon == null) {
        break missingId;
      }

      id = R.id.filter_content_name;
      TextView filterContentName = ViewBindings.findChildViewById(rootView, id);
      if (filterContentName == null) {
        break missingId;
      }

      return new ItemFilterContentBinding((ConstraintLayout) rootView, contentItemRoot,
          filterContentIcon, filterContentName);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
