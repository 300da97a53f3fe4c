/*
 * Gives typed access to the fragment_orders_crews layout: a ConstraintLayout holding a ViewPager,
 * a TabLayout, a SimpleButton and an AnimLongClickView. inflate creates the tree and passes the
 * root to bind. bind looks up each child by id, in a fixed order, and throws on the first one that
 * is absent. The result holds the four views and the root in final fields, for a fragment that
 * shows getRoot.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.AnimLongClickView;
import ru.zenrenix.www.view.SimpleButton;

public final class FragmentOrdersCrewsBinding implements ViewBinding {
  /**
   * Root of the tree, cast to ConstraintLayout in bind; a different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager parkOrdersViewPager;

  @NonNull
  public final TabLayout parkingTabLayout;

  @NonNull
  public final SimpleButton regParkingButton;

  @NonNull
  public final AnimLongClickView topmostView;

  private FragmentOrdersCrewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager parkOrdersViewPager, @NonNull TabLayout parkingTabLayout,
      @NonNull SimpleButton regParkingButton, @NonNull AnimLongClickView topmostView) {
    this.rootView = rootView;
    this.parkOrdersViewPager = parkOrdersViewPager;
    this.parkingTabLayout = parkingTabLayout;
    this.regParkingButton = regParkingButton;
    this.topmostView = topmostView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersCrewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout file wait until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersCrewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand rather than by the inflater, and only when attachToParent is
    // true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_orders_crews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersCrewsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, which lets the code after the block report exactly which
    // view was absent.
    int id;
    missingId: {
      // Order only decides which id is reported: if the tab layout and the topmost view are both
      // missing, the exit happens at parkingTabLayout and only that name appears.
      id = R.id.parkOrdersViewPager;
      ViewPager parkOrdersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (parkOrdersViewPager == null) {
        break missingId;
      }

      id = R.id.parkingTabLayout;
      TabLayout parkingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingTabLayout == null) {
        break missingId;
      }

      id = R.id.regParkingButton;
      SimpleButton regParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (regParkingButton == null) {
        break missingId;
      }

      id = R.id.topmostView;
      AnimLongClickView topmostView = ViewBindings.findChildViewById(rootView, id);
      if (topmostView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentOrdersCrewsBinding((ConstraintLayout) rootView, parkOrdersViewPager,
          parkingTabLayout, regParkingButton, topmostView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
