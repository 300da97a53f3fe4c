package ru.zenrenix.www.misc;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Average speeds the server gives for estimating the minutes to the pickup point: a default
 * speed, a rush-hour speed and speeds for intervals of each day of the week.
 */
public class AvgSpeedSettings {

    public static class SpeedInterval {
        public int dayOfWeek;
        public int startTimeMinuteOfDay;
        public int avgSpeed;

        public SpeedInterval(int dayOfWeek, int startTimeMinuteOfDay, int avgSpeed) {
            this.dayOfWeek = dayOfWeek;
            this.startTimeMinuteOfDay = startTimeMinuteOfDay;
            this.avgSpeed = avgSpeed;
        }
    }

    public boolean useAutoCalcDriverSourceTime = false;
    public int defaultAvgSpeed = 23;
    public int rushHourAvgSpeed = 23;
    public ArrayList<SpeedInterval> speedIntervals = new ArrayList<>();

    /**
     * Minutes to drive distance at the speed that applies at serverTimeMillis; the last interval
     * of the day that has already started wins (dayOfWeek 1 is Monday).
     */
    public int calcSourceTime(boolean isRushHour, float distance, long serverTimeMillis) {
        int avgSpeed;
        if (isRushHour) {
            avgSpeed = rushHourAvgSpeed;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(serverTimeMillis);
            int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            avgSpeed = defaultAvgSpeed;
            for (SpeedInterval interval : speedIntervals) {
                if (interval.dayOfWeek == dayOfWeek && minuteOfDay >= interval.startTimeMinuteOfDay) {
                    avgSpeed = interval.avgSpeed;
                }
            }
        }
        if (avgSpeed <= 0) {
            return 0;
        }
        return (int) (((distance / (float) avgSpeed) * 60) + 0.5);
    }
}
