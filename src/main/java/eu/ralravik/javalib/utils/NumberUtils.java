package eu.ralravik.javalib.utils;

/**
 * Number parsing that gives a default instead of throwing.
 */
public class NumberUtils {

    /**
     * Null or unreadable input gives 0.
     */
    public static int parseIntSafe(String value) {
        return parseIntSafe(value, 0);
    }

    public static int parseIntSafe(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Null or unreadable input gives 0.
     */
    public static long parseLongSafe(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
