/*
 * View binding for group_buttons_view_item: a LinearLayout root with a title and a subtitle. It
 * has only the inflate overload that takes a parent, so callers must pass one or null. bind finds
 * both texts with findViewById and throws if either is absent.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.core.R;

public final class GroupButtonsViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private GroupButtonsViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    // root and rootView refer to the same LinearLayout, so the public field and getRoot give the
    // same view.
    this.root = rootView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupButtonsViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind gets this layout's root; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_buttons_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupButtonsViewItemBinding bind(@NonNull View rootView) {
    TextView textSubtitle = rootView.findViewById(R.id.text_subtitle);
    TextView textTitle = rootView.findViewById(R.id.text_title);
    // The message names the layout but not which of the two texts was missing.
    if (textSubtitle == null || textTitle == null) {
      throw new NullPointerException("Missing required view in group_buttons_view_item");
    }
    // The root must be a LinearLayout for this cast.
    return new GroupButtonsViewItemBinding((LinearLayout) rootView, textSubtitle, textTitle);
  }
}
