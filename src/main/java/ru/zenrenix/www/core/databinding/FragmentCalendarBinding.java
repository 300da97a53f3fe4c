/*
 * View binding for R.layout.fragment_calendar, holding the root LinearLayout, the title, the
 * DateCalendarView and the choose button. Both inflate overloads inflate without attaching and,
 * only when asked, add the root to the parent themselves. bind then looks up each child by id in
 * order, and fails with the resource name of the first one it cannot find.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final ru.zenrenix.www.core.presentation.view.DateCalendarView calendarView;

  @NonNull
  public final android.widget.Button buttonChoose;

  private FragmentCalendarBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textTitle, @NonNull ru.zenrenix.www.core.presentation.view.DateCalendarView calendarView, @NonNull android.widget.Button buttonChoose) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.calendarView = calendarView;
    this.buttonChoose = buttonChoose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the block can name the view that was not
    // found.
    int id;
    // Any missing child breaks out of this block to the throw below. The return inside the block
    // is reached only when all three children are found.
    missingId: {
      id = R.id.text_title;
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      ru.zenrenix.www.core.presentation.view.DateCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.button_choose;
      android.widget.Button buttonChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentCalendarBinding((android.widget.LinearLayout) rootView, textTitle, calendarView, buttonChoose);
    }
    // getResourceName gives the full name in the form package:id/button_choose, which is more
    // readable in the message than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
