/*
 * Gives typed access to the fragment_profile layout: a FrameLayout root with two ImageViews, two
 * LinearLayouts, a RatingBar and a title TextView. inflate builds the tree and calls bind. bind
 * takes the root itself as fragmentProfile, then looks up the six children by id in a fixed order.
 * The first absent child makes it throw with that child's name. Otherwise all views are stored in
 * final fields of the result.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the tree, held as FrameLayout; bind casts the root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed under the root element's own id; it is never looked up
   * and can never be reported missing.
   */
  @NonNull
  public final FrameLayout fragmentProfile;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout menuProfilePanel;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView title;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentProfile, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout menuProfilePanel, @NonNull RatingBar ratingBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.fragmentProfile = fragmentProfile;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.mainLayout = mainLayout;
    this.menuProfilePanel = menuProfilePanel;
    this.ratingBar = ratingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand, not by the inflater, and only when attachToParent is true;
    // that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress; when the block is left early it identifies the absent view
    // for the message below.
    int id;
    missingId: {
      // The cast fails with ClassCastException, not with the missing-view exception, if the root
      // is not a FrameLayout.
      FrameLayout fragmentProfile = (FrameLayout) rootView;

      // Lookups run in field order; for example, if mainLayout and title are both absent, the exit
      // happens at the third lookup and only mainLayout is named.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.menu_profile_panel;
      LinearLayout menuProfilePanel = ViewBindings.findChildViewById(rootView, id);
      if (menuProfilePanel == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fragmentProfile, so both fields
      // refer to one view.
      return new FragmentProfileBinding((FrameLayout) rootView, fragmentProfile, imageView1,
          imageView2, mainLayout, menuProfilePanel, ratingBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
