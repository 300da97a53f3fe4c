/*
 * Groups shifts under one day's unix timestamp and lets callers step to the neighbouring days by
 * whole-day offsets. Shifts can be looked up by index or ID, sorted by status, and inserted or
 * replaced by ID in place.
 */
package ru.zenrenix.www.Storage.Shift;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Utils;

public class ShiftList implements Serializable {

    /**
     * Seconds in one day: 60 × 60 × 24 = 86400.
     */
    private static final int DAY = 60 * 60 * 24;

    private int dateUnix;
    private ArrayList<Shift> shifts;

    /**
     * Package-private; starts at day 0 with an empty list.
     */
    ShiftList() {
        dateUnix = 0;
        shifts = new ArrayList<>(0);
    }

    public ShiftList(int size) {
        dateUnix = 0;
        shifts = new ArrayList<>(size);
    }

    public ShiftList(final int dateUnix, int size) {
        this.dateUnix = dateUnix;
        this.shifts = new ArrayList<>(size);
    }

    public String getPlanDateText(final Context context) {
        return context.getString(R.string.at) + " " + Utils.unixDate2Text(context, dateUnix) + " ";
    }

    public int getCurrentDay() {
        return dateUnix;
    }

    public int getNextDay() {
        return dateUnix + DAY;
    }

    public int getPrevDay() {
        return dateUnix - DAY;
    }

    public int size() {
        return shifts.size();
    }

    public ArrayList<Shift> getShifts() {
        // Hands back the live list, so changes made through it change this object.
        return shifts;
    }

    public Shift get(int idx) {
        // An out-of-range index gives null instead of throwing.
        return idx >= 0 && idx < shifts.size() ? shifts.get(idx) : null;
    }

    /**
     * Returns the first shift with a matching ID, or null when none matches.
     */
    public Shift getById(int shiftID) {
        for (final Shift s : shifts) {
            if (s.shiftID == shiftID) {
                return s;
            }
        }
        return null;
    }

    public ShiftList sort() {
        final Comparator<Shift> comparator = new Comparator<Shift>() {
            @Override
            public int compare(final Shift f1, final Shift f2) {
                // Ascending by status. Collections.sort is stable, so shifts with equal status
                // keep their relative order.
                return ((Integer) f1.status).compareTo(f2.status);
            }
        };

        Collections.sort(shifts, comparator);
        // Returns this so a call can be chained, e.g. list.sort().get(0).
        return this;
    }

    public void add(final Shift shift) {
        shifts.add(shift);
    }

    /**
     * Replaces the first shift with the same ID at its existing position, or appends when no match
     * exists. Later duplicates of that ID are left untouched.
     */
    public void addOrReplace(Shift shift) {
        for (int i = 0; i < size(); i++) {
            if (get(i).shiftID == shift.shiftID) {
                shifts.set(i, shift);
                return;
            }
        }
        add(shift);
    }
}
