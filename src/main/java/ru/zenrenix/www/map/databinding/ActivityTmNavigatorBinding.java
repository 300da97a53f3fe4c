/*
 * Binds the navigator activity layout, whose only bound view is its root, a FragmentContainerView.
 * inflate builds the view, attaches it when asked, and passes it to bind. bind rejects null and
 * casts the root, so getRoot and fragmentContainerView refer to one object.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.map.R;

public final class ActivityTmNavigatorBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityTmNavigatorBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    // Same reference as rootView; no child lookup is involved.
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done explicitly below, and that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tm_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmNavigatorBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass through the cast unchanged and produce a binding holding
    // null, so it is rejected with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a FragmentContainerView, this cast throws a ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityTmNavigatorBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
