/*
 * Binds the header_panel layout. inflate creates the view tree, optionally adds it to a parent,
 * and passes its root to bind. bind then finds a back image and two text views under the
 * ConstraintLayout root before building the holder. It throws a NullPointerException naming the
 * first required id it cannot find, so a returned binding always has every field set.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class HeaderPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textTopInfo;

  private HeaderPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewBack, @NonNull TextView textTop,
      @NonNull TextView textTopInfo) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.textTop = textTop;
    this.textTopInfo = textTopInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only for layout params. The explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order imageViewBack, textTop, textTopInfo. For a layout lacking textTop,
    // the second check breaks out and the message names textTop, whether or not textTopInfo
    // exists.
    missingId: {
      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.textTopInfo;
      TextView textTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTopInfo == null) {
        break missingId;
      }

      return new HeaderPanelBinding((ConstraintLayout) rootView, imageViewBack, textTop,
          textTopInfo);
    }
    // Reached only through a break, so id is always one of the three ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
