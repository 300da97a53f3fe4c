/*
 * Wraps a platform CalendarView and keeps its own picked state next to it. Every tap sets
 * selectDate. In range mode, taps alternate between starting a new range, which clears dateRange,
 * and closing it, and the pair is ordered earlier date first whatever the tap order. The listener
 * is called after this state is updated, so it can read getSelectDate and getDateRange. The
 * minimum and selected dates are pushed into the inner calendar as midnight in the device time
 * zone.
 */
package ru.zenrenix.www.core.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.Pair;

/**
 * Month calendar picking one date (selection mode 1) or a range of dates (mode 3: the first tap
 * starts the range, the second ends it).
 */
public class DateCalendarView extends FrameLayout {

    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_RANGE = 3;

    public interface OnDateChangedListener {
        void onDateChanged();
    }

    private final CalendarView calendarView;
    private OnDateChangedListener onDateChangedListener;
    /**
     * LocalDate.MIN stands for no lower bound and is never passed on to the inner calendar.
     */
    private LocalDate minDate = LocalDate.MIN;
    private LocalDate selectDate;
    private LocalDate rangeStart;
    /**
     * Stays null while only the start of a range is picked, and is set once the second tap closes
     * it.
     */
    private Pair<LocalDate, LocalDate> dateRange;
    private int selectionMode = SELECTION_MODE_SINGLE;

    public DateCalendarView(Context context) {
        this(context, null);
    }

    public DateCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new CalendarView(context);
        addView(calendarView);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // CalendarView counts months from 0 and LocalDate from 1, so month 0 becomes January.
            LocalDate date = LocalDate.of(year, month + 1, dayOfMonth);
            selectDate = date;
            if (selectionMode == SELECTION_MODE_RANGE) {
                // Taps on the 10th, then the 5th, then the 12th give the range (5th, 10th) first;
                // the third tap then starts a new range at the 12th and clears that pair.
                if (rangeStart == null || dateRange != null) {
                    rangeStart = date;
                    dateRange = null;
                } else {
                    dateRange = date.isBefore(rangeStart) ? new Pair<>(date, rangeStart) : new Pair<>(rangeStart, date);
                }
            }
            if (onDateChangedListener != null) {
                onDateChangedListener.onDateChanged();
            }
        });
    }

    public LocalDate getMinDate() {
        return minDate;
    }

    public void setMinDate(LocalDate minDate) {
        this.minDate = minDate;
        if (!LocalDate.MIN.equals(minDate)) {
            calendarView.setMinDate(toMillis(minDate));
        }
    }

    public LocalDate getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(LocalDate selectDate) {
        this.selectDate = selectDate;
        // A null date clears the field but leaves the inner calendar showing its previous date.
        if (selectDate != null) {
            calendarView.setDate(toMillis(selectDate));
        }
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
        // Changing the mode clears neither a started nor a finished range.
        this.selectionMode = selectionMode;
    }

    public Pair<LocalDate, LocalDate> getDateRange() {
        return dateRange;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        onDateChangedListener = listener;
    }

    private static long toMillis(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
