package eu.ralravik.javalib.utils;

import java.util.EnumSet;

/**
 * String helpers.
 */
public class StringUtils {

    public enum JoinFlag {
        /**
         * Null and empty parts are left out.
         */
        SKIP_EMPTY
    }

    public static String join(String separator, String[] parts, EnumSet<JoinFlag> flags) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (flags.contains(JoinFlag.SKIP_EMPTY) && (part == null || part.isEmpty())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Prepends pad until the text is at least length long, e.g. ("7", 3, "0") gives "007".
     */
    public static String padLeft(String text, int length, String pad) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() + text.length() < length) {
            sb.append(pad);
        }
        return sb.append(text).toString();
    }

    /**
     * Appends pad until the text is at least length long.
     */
    public static String padRight(String text, int length, String pad) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < length) {
            sb.append(pad);
        }
        return sb.toString();
    }

    public static String[] splitBy(String text, String regex) {
        return text.split(regex);
    }

    /**
     * Unreadable parts give 0.
     */
    public static int[] splitIntBy(String text, String regex) {
        String[] parts = splitBy(text, regex);
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = NumberUtils.parseIntSafe(parts[i]);
        }
        return values;
    }
}
