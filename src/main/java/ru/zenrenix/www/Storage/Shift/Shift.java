/*
 * Holds one work shift as plain fields and turns them into display text, colours and detail rows.
 * The status field drives labels, colours and whether the shift must be bought (3). Type 0 adds a
 * red lease-with-order warning, and smenType 1 adds a length in hours. Period text appears only
 * when both times are positive unix seconds. Text builders append label and value pieces to a
 * TwoTypesText and return its Spannable, while the detail methods clear a LinearLayout and refill
 * it with inflated rows.
 */
package ru.zenrenix.www.Storage.Shift;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.TwoTypesText;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.utils.Utils;

public class Shift implements Serializable {

    public int shiftID;
    public int type;
    public int smenType;
    /**
     * startTime and finishTime are unix seconds; both must be above 0 for any date or period text
     * to show.
     */
    public int startTime;
    public int finishTime;
    public int status;
    /**
     * Shown only when smenType is 1.
     */
    public int smenLength;
    /**
     * A cost of 0 is treated as a free shift in the cost and status texts.
     */
    public float cost;
    /**
     * Shown only when positive and the status is not 3.
     */
    public int count;
    public String name = "";


    /**
     * Each piece (length, period, warning) is added only when its own condition holds, so a shift
     * with smenType 0, no times and type 1 yields just the name.
     */
    Spannable getTextForCurrentShift(final Context context) {
        final TwoTypesText t = new TwoTypesText(context);
        t.addSecond(name);
        addLengthText(t, context);
        addPeriodText(context, t);
        addUseLeaseWithOrderText(t, context);

        return t.getSpannable();
    }


    public Spannable getTextForFixedShift(final Context context) {
        final TwoTypesText t = new TwoTypesText(context);

        final Calendar startDate = Calendar.getInstance();
        startDate.setTime(Utils.unixTime2Date(startTime));
        final Calendar finishDate = Calendar.getInstance();
        finishDate.setTime(Utils.unixTime2Date(finishTime));

        // When start and finish fall on the same calendar day, the weekday name goes on the first
        // line, then the date and a start-end time range such as "08:00-20:00". Otherwise the
        // whole date-time period is shown.
        if (startDate.get(Calendar.YEAR) == finishDate.get(Calendar.YEAR) && startDate.get(Calendar.DAY_OF_YEAR) == finishDate.get(Calendar.DAY_OF_YEAR)) {
            t.addFirst(startDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, context.getResources().getConfiguration().locale));
            t.br();

            t.addSecond(Utils.unixDate2Text(context, startTime));
            t.addSecond(" ");
            t.addSecond(Utils.time2Text(context, startDate.getTime()));
            t.addSecond("-");
            t.addSecond(Utils.time2Text(context, finishDate.getTime()));
        } else {
            addPeriodText(context, t);
        }

        return t.getSpannable();
    }

    public Spannable getTextForProfile(final Context context) {
        final TwoTypesText t = new TwoTypesText(context);
        t.addFirst(R.string.shift);
        t.br();
        t.addSecond(name).br();

        // Formatted before the check but used only when both times exist.
        String s = Utils.unixDateTime2Text(context, finishTime);

        if (isExistDateTime()) {
            String ttt = context.getString(R.string.shift_finish, s + "\n");

            // current server local time in unix seconds
            Date now = new Date(Core.getServerCurrentTimeMillis());
            // Milliseconds become seconds, then getTimezoneOffset (minutes, positive west of UTC)
            // is negated and scaled to move to device local time, and the server offset in hours
            // adds its share. For a device at UTC+3 with a server offset of 2, the shift is +10800
            // + 7200 seconds, on the same scale as finishTime.
            int server_time = (int) (now.getTime() / 1000) + (-1) * now.getTimezoneOffset() * 60 + ServerSettings.getServerTimeOffset() * 60 * 60;
            int seconds = finishTime - server_time;

            // Once the finish has passed, the remaining time is clamped to zero, so the countdown
            // never goes negative.
            if (seconds < 0) {
                seconds = 0;
            }

            String str = Utils.sec2HhMm(context, seconds, false);
            t.addSecond(ttt + context.getString(R.string.before_finish, str));
            t.br();
        }

        return t.getSpannable();
    }

    /**
     * Rows appear only when their condition holds. Cost uses English formatting with two decimals,
     * so 150.5 shows as "150.50".
     */
    public void addDetailsPlan(Activity activity, LinearLayout ll) {
        ll.removeAllViews();
        if (isNotLimeted()) {
            ll.addView(getRow(activity, R.string.s_length, smenLength + " " + activity.getString(R.string.s_hour)));
        }
        if (isExistDateTime()) {
            ll.addView(getRow(activity, R.string.beginning, Utils.unixDateTime2Text(activity, startTime)));
            ll.addView(getRow(activity, R.string.ending, Utils.unixDateTime2Text(activity, finishTime)));
        }
        if (cost != 0f) {
            ll.addView(getRow(activity, R.string.s_cost, String.format(Locale.ENGLISH, "%.2f", cost)));
        }
        if (useLeaseWithOrderText()) {
            ll.addView(getText(activity, R.string.s_use_lease_with_order));
        }
    }

    /**
     * Same rows as addDetailsPlan, except the lease-with-order warning is never added.
     */
    public void addDetailsHist(Activity activity, LinearLayout ll) {
        ll.removeAllViews();
        if (isNotLimeted()) {
            ll.addView(getRow(activity, R.string.s_length, smenLength + " " + activity.getString(R.string.s_hour)));
        }
        if (isExistDateTime()) {
            ll.addView(getRow(activity, R.string.beginning, Utils.unixDateTime2Text(activity, startTime)));
            ll.addView(getRow(activity, R.string.ending, Utils.unixDateTime2Text(activity, finishTime)));
        }
        if (cost != 0f) {
            ll.addView(getRow(activity, R.string.s_cost, String.format(Locale.ENGLISH, "%.2f", cost)));
        }
    }

    private View getRow(Activity activity, int text, String sum) {
        // Inflated without a parent; the caller attaches the row with addView.
        View v = activity.getLayoutInflater().inflate(R.layout.row_shift_short, null);
        ((TextView) v.findViewById(R.id.textText)).setText(text);
        ((TextView) v.findViewById(R.id.sumText)).setText(sum);
        return v;
    }

    private View getText(Activity activity, int text) {
        View v = activity.getLayoutInflater().inflate(R.layout.row_text, null);
        ((TextView) v.findViewById(R.id.text)).setText(text);
        ((TextView) v.findViewById(R.id.text)).setTextColor(activity.getResources().getColor(R.color.red));
        return v;
    }

    Spannable getTextForStart(final Context context) {

        final TwoTypesText t = new TwoTypesText(context, false);
        t.addSecond(name);

        if (isNotLimeted()) {
            t.addFirstWithOneCarryInStart(getLengthText(context));
        }
        if (isExistDateTime()) {
            t.addFirstWithOneCarryInStart(getPeriodText(context));
        }

        addUseLeaseWithOrderText(t, context);

        // The inner branches exclude each other, since isVisibleCount is false whenever isNeedBuy
        // is true. A status-3 shift with cost 0 gets only the line break.
        if (isNeedBuy() || isVisibleCount()) {
            t.br();

            if (isNeedBuy() && cost != 0f) {
                t.addSecond(getCostText(context));
            }

            if (isVisibleCount()) {
                t.addSecond(getCountText(context));
            }
        }
        return t.getSpannable();
    }

    public boolean isCanSellShiftHist() {
        // Only status 0 qualifies, unlike isWork, which also accepts 2.
        return status == 0;
    }

    public boolean isNeedBuy() {
        return status == 3;
    }

    public boolean isWork() {
        return status == 0 || status == 2;
    }

    public TMDriverClasses.ListItem getListItem() {
        final TMDriverClasses.ListItem li = new TMDriverClasses.ListItem();
        li.tag = this;
        return li;
    }

    String getStatusForStart() {
        switch (status) {
        case 0:
            return Core.getString(R.string.s_in_work);
        case 1:
            return Core.getString(R.string.s_free_shift);
        case 2:
            return Core.getString(R.string.start_shift);
        default:
            // Covers status 3 and every other unlisted value; a free shift gets the get_shift
            // label and a paid one the s_buy label.
            return Core.getString(cost == 0f ? R.string.get_shift : R.string.s_buy);
        }
    }

    int getStatusColor(Context context) {
         return context.getResources().getColor(getIdStatusColor());
    }
    
    /**
     * Statuses 0 and 1 share blue, 2 is green, and any other value is red.
     */
    private int getIdStatusColor() {
        switch (status) {
        case 0:
        case 1:
            return R.color.blue_main;
        case 2:
            return R.color.green_main;
        default:
            return R.color.red_main;
        }
    }

    Drawable getStatusDrawableId(Context context) {
    	Drawable circleDrawable = context.getResources().getDrawable(R.drawable.circle);
        int  colorStatus = getIdStatusColor();
    	// Tints the circle with the status colour using OVERLAY blending.
    	circleDrawable.setColorFilter(context.getResources().getColor(colorStatus), PorterDuff.Mode.OVERLAY);
    	return circleDrawable;
	}

    /**
     * Statuses 0 and 1 both read as new, 2 as in work, 3 as success, and every other value as not
     * success.
     */
    public int getState() {
        switch (status) {
        case 0:
        case 1:
            return R.string.s_new;
        case 2:
            return R.string.s_in_work;
        case 3:
            return R.string.s_success;
        default:
            return R.string.s_not_success;
        }
    }

    /**
     * Statuses 3 and above, plus any unlisted value, fall to red.
     */
    public int getStateColor(Resources res) {
        switch (status) {
        case 0:
        case 1:
            return res.getColor(R.color.orange_main);
        case 2:
            return res.getColor(R.color.green_main);
        default:
            return res.getColor(R.color.red_main);
        }
    }

    /**
     * Statuses 0-2 get black text, and the rest get white, matching the red background
     * getStateColor gives them.
     */
    public int getStateTextColor(Resources res) {
        switch (status) {
        case 0:
        case 1:
        case 2:
            return res.getColor(R.color.black);
        default:
            return res.getColor(R.color.white);
        }
    }

    private void addPeriodText(final Context context, final TwoTypesText t) {
        if (isExistDateTime()) {
            t.addFirstWithOneCarry(R.string.s_period);
            t.addSecond(getPeriodTextWithoutYear(context));
        }
    }

    private void addLengthText(final TwoTypesText t, final Context context) {
        if (isNotLimeted()) {
            t.addFirstWithOneCarryInStart(R.string.s_length);
            t.addSecond(" " + smenLength + " " + context.getString(R.string.s_hour), true);
        }
    }

    /**
     * Kept but not called.
     */
    @SuppressWarnings("unused")
    private void addCostText(final TwoTypesText t) {
        t.addFirstWithOneCarryInStart(R.string.s_cost);
        t.addSecond(" " + String.format(Locale.ENGLISH, "%.2f", cost));
    }

    public String getCostText(final Context context) {
        // A paid shift gives the label, a space, two decimals and a trailing space, e.g. "<label>
        // 150.00 ". A cost of 0 gives the free-shift string instead.
        return cost == 0f ? Core.getString(R.string.s_shift_free) : context.getString(R.string.s_cost) + String.format(Locale.ENGLISH, " %.2f", cost) + " ";
    }

    private void addUseLeaseWithOrderText(final TwoTypesText t, final Context context) {
        if (useLeaseWithOrderText()) {
            // The leading newline puts the warning on its own line in red.
            t.addFirst("\n" + context.getString(R.string.s_use_lease_with_order), context.getResources().getColor(R.color.red));
        }
    }

    public String getPeriodText(final Context context) {
        return context.getString(R.string.s_period) + " " + getPeriodTextWithoutYear(context);
    }

    private String getPeriodTextWithoutYear(final Context context) {
        // Both ends use the full date-time formatter, unlike the public overload, which drops the
        // date's year when both fall in one year.
        return Utils.unixDateTime2Text(context, startTime) + " - " + Utils.unixDateTime2Text(context, finishTime);
    }

    public String getPeriodTextWithoutYear() {
        Calendar finishDate = Calendar.getInstance();
        finishDate.setTime(Utils.unixTime2Date(finishTime));
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(Utils.unixTime2Date(startTime));

        // Within one year, each end is a numeric date without the year plus its time; across
        // years, both ends use the full date-time text. Formatting uses the application context
        // rather than a passed one.
        if (startDate.get(Calendar.YEAR) == finishDate.get(Calendar.YEAR)) {
            String startTimeDate = DateUtils.formatDateTime(Core.getApplication(), startDate.getTimeInMillis(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_YEAR);
            String finishTimeDate = DateUtils.formatDateTime(Core.getApplication(), finishDate.getTimeInMillis(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_YEAR);

            return startTimeDate + " " + Utils.time2Text(Core.getApplication(), startTime) + " - " + finishTimeDate + " " + Utils.time2Text(Core.getApplication(), finishTime);
        } else {
            return Utils.unixDateTime2Text(Core.getApplication(), startTime) + " - " + Utils.unixDateTime2Text(Core.getApplication(), finishTime);
        }
    }

    public String getLengthText(final Context context) {
        return context.getString(R.string.s_length) + " " + smenLength + " " + context.getString(R.string.s_hour);
    }

    private String getCountText(final Context context) {
        // Reads as label, colon, count, then unit, e.g. "<label>: 3 <unit>".
        return context.getString(R.string.s_stat_text_count) + ": " + count + " " + context.getString(R.string.s_thing);
    }

    private boolean useLeaseWithOrderText() {
        return type == 0;
    }

    private boolean isVisibleCount() {
        return count > 0 && !isNeedBuy();
    }

    private boolean isNotLimeted() {
        return smenType == 1;
    }

    private boolean isExistDateTime() {
        // Zero or a negative value in either field means the times are unset.
        return startTime > 0 && finishTime > 0;
    }

    /**
     * Compares the start day with the device's current date, not the server-adjusted time used in
     * getTextForProfile.
     */
    public boolean isCurrentDay() {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(Utils.unixTime2Date(startTime));
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date());

        return startDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && startDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR);
    }
}
