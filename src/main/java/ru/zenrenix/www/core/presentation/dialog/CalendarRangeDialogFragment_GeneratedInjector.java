/*
 * Declares the injection entry point that takes one CalendarRangeDialogFragment to fill.
 */
package ru.zenrenix.www.core.presentation.dialog;

public interface CalendarRangeDialogFragment_GeneratedInjector {
  void injectCalendarRangeDialogFragment(CalendarRangeDialogFragment calendarRangeDialogFragment);
}
