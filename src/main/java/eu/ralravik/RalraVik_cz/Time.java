package eu.ralravik.RalraVik_cz;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats event times in the device time zone.
 */
public class Time {

    /**
     * @param timeSeconds time in seconds, as the feeds give it
     */
    public static String get(int timeSeconds, Formats format) {
        return get(timeSeconds * 1000L, format);
    }

    /**
     * @param timeMillis time in milliseconds
     */
    public static String get(long timeMillis, Formats format) {
        return new SimpleDateFormat(format.pattern).format(new Date(timeMillis));
    }

    public enum Formats {
        DATE_TIME("dd.MM. HH:mm"),
        SHORT_DATE("dd.MM."),
        TIME_ONLY("HH:mm");

        private final String pattern;

        Formats(String pattern) {
            this.pattern = pattern;
        }
    }
}
