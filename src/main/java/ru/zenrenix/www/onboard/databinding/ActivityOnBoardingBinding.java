/*
 * Gives typed access to the onboarding layout's views under a ConstraintLayout root. inflate
 * always ends in bind. bind finds both required children and throws if either one is absent, so a
 * binding that was built holds non-null views only.
 */
package ru.zenrenix.www.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.zenrenix.www.onboard.R;

/**
 * Binds the views of activity_on_boarding: the page pager and the tab dots under it.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bound view fields are public and final, and are set only by the private constructor that
   * bind calls.
   */
  @NonNull
  public final ViewPager2 pagerOnBoarding;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pagerOnBoarding, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pagerOnBoarding = pagerOnBoarding;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added to parent if asked, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Both lookups run before any check, unlike the one-by-one bind of the other bindings.
    ViewPager2 pagerOnBoarding = ViewBindings.findChildViewById(rootView, R.id.pager_on_boarding);
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
    // If both views are absent, the message names pager_on_boarding, because the pager is tested
    // first.
    if (pagerOnBoarding == null || tabLayout == null) {
      String missingId = rootView.getResources().getResourceName(
          pagerOnBoarding == null ? R.id.pager_on_boarding : R.id.tab_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
    // thrown.
    return new ActivityOnBoardingBinding((ConstraintLayout) rootView, pagerOnBoarding, tabLayout);
  }
}
