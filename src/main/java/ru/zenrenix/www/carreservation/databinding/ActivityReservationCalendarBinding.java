/*
 * Connects the reservation calendar screen layout to typed view fields. inflate() builds the
 * layout and passes its root to bind(), which looks up five child views by id and throws as soon
 * as one is absent. The constructor is private and called only from bind(), so every public field
 * holds a non-null view from the same tree. getRoot() returns that tree's top view. bind() casts
 * the root to LinearLayout, so the layout's top element must be one.
 */
package ru.zenrenix.www.carreservation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.carreservation.R;
import ru.zenrenix.www.core.presentation.view.dotcalendarview.DotCalendarView;

public final class ActivityReservationCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotCalendarView dotCalendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNoData;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityReservationCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull DotCalendarView dotCalendarView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textNoData,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dotCalendarView = dotCalendarView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoData = textNoData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservationCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and the caller places it, for example by giving
    // getRoot() to an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent can still
    // supply layout params. Attachment, when asked for, happens in the next step, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reservation_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservationCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failed lookups. A null breaks out with id still set
    // to the view that was missing, and only the path where all views are found returns from
    // inside.
    missingId: {
      id = R.id.dot_calendar_view;
      DotCalendarView dotCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (dotCalendarView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      TextView textNoData = ViewBindings.findChildViewById(rootView, id);
      if (textNoData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityReservationCalendarBinding((LinearLayout) rootView, dotCalendarView,
          recyclerView, swipeRefreshLayout, textNoData, toolbar);
    }
    // Lookups stop at the first null, so only the earliest missing view is named. If both
    // recycler_view and toolbar are absent, the message names recycler_view, resolved to its full
    // resource name ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
