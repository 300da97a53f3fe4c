/*
 * Declares the injection entry point that takes one CalendarDialogFragment to fill.
 */
package ru.zenrenix.www.core.presentation.dialog;

public interface CalendarDialogFragment_GeneratedInjector {
  void injectCalendarDialogFragment(CalendarDialogFragment calendarDialogFragment);
}
