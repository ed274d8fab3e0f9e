package eu.ralravik.javalib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time helpers; timestamps are in seconds.
 */
public class TimeUtils {

    public static String getFormattedDate(long timestampInSeconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(timestampInSeconds * 1000));
    }

    /**
     * A copy of the calendar set to midnight of its day.
     */
    public static Calendar getMidnight(Calendar calendar) {
        Calendar midnight = (Calendar) calendar.clone();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight;
    }

    /**
     * Whole years from one date to a later one, e.g. an age.
     */
    public static int getYearsBetween(Calendar from, Calendar to) {
        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        if (to.get(Calendar.MONTH) < from.get(Calendar.MONTH)
                || (to.get(Calendar.MONTH) == from.get(Calendar.MONTH)
                && to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }
}
