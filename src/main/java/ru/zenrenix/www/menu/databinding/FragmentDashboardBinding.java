/*
 * Binds the fragment_dashboard layout to typed fields. The layout is a ConstraintLayout holding a
 * calendar ImageView, a ViewPager2 for date periods and a TabLayout picker. inflate creates the
 * view tree without attaching it, then optionally adds it to parent. bind resolves the three
 * children by id and throws a NullPointerException naming the first one that is missing.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.zenrenix.www.menu.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCalendar;

  @NonNull
  public final ViewPager2 pagerDatePeriod;

  @NonNull
  public final TabLayout tabDatePeriodPicker;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCalendar, @NonNull ViewPager2 pagerDatePeriod,
      @NonNull TabLayout tabDatePeriodPicker) {
    this.rootView = rootView;
    this.buttonCalendar = buttonCalendar;
    this.pagerDatePeriod = pagerDatePeriod;
    this.tabDatePeriodPicker = tabDatePeriodPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below attaches instead
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentDashboardBinding.bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path, with id
    // recording which view was absent.
    missingId: {
      id = R.id.button_calendar;
      ImageView buttonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalendar == null) {
        break missingId;
      }

      // If button_calendar was found but pager_date_period was not, id now holds
      // pager_date_period, and that is the name in the exception.
      id = R.id.pager_date_period;
      ViewPager2 pagerDatePeriod = ViewBindings.findChildViewById(rootView, id);
      if (pagerDatePeriod == null) {
        break missingId;
      }

      id = R.id.tab_date_period_picker;
      TabLayout tabDatePeriodPicker = ViewBindings.findChildViewById(rootView, id);
      if (tabDatePeriodPicker == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here, even though all three children were found.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, buttonCalendar,
          pagerDatePeriod, tabDatePeriodPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
