/*
 * Holds typed references to the views of the fragment_tm_navigator layout: a ConstraintLayout
 * root, a route button with its progress bar, and a MapViewWrapper. Both inflate overloads end in
 * bind, which looks each child up by id once and keeps it in a final field. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapper;
import ru.zenrenix.www.map.R;

public final class FragmentTmNavigatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDrawRoute;

  @NonNull
  public final ProgressBar buttonDrawRouteProgressBar;

  @NonNull
  public final MapViewWrapper mapViewWrapper;

  private FragmentTmNavigatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDrawRoute, @NonNull ProgressBar buttonDrawRouteProgressBar,
      @NonNull MapViewWrapper mapViewWrapper) {
    this.rootView = rootView;
    this.buttonDrawRoute = buttonDrawRoute;
    this.buttonDrawRouteProgressBar = buttonDrawRouteProgressBar;
    this.mapViewWrapper = mapViewWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attaching it would return the parent
    // instead of the layout root. Here parent only supplies layout params, attaching is done by
    // hand, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_tm_navigator, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmNavigatorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of the labeled
    // block, id still names the missing view. The lookups run in a fixed order, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.button_draw_route;
      Button buttonDrawRoute = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawRoute == null) {
        break missingId;
      }

      id = R.id.button_draw_route_progress_bar;
      ProgressBar buttonDrawRouteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawRouteProgressBar == null) {
        break missingId;
      }

      id = R.id.map_view_wrapper;
      MapViewWrapper mapViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentTmNavigatorBinding((ConstraintLayout) rootView, buttonDrawRoute,
          buttonDrawRouteProgressBar, mapViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
