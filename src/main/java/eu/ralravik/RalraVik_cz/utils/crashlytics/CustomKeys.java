/*
 * Records app state as Crashlytics custom keys, so a crash report shows recent activities,
 * fragments, user events and counts. Each static log method picks a Types constant, gets a key
 * name from the shared singleton's getKeyAndIncrementCursor, and writes a string or an int through
 * logString or logInt; these write nothing while the static disabled flag is set. Types with
 * several slots rotate through numbered keys and keep the last few values of that kind, while
 * single-slot types overwrite one key. init registers a User callback so that login, logout and
 * registration get logged.
 */
package eu.ralravik.RalraVik_cz.utils.crashlytics;

import android.text.format.DateFormat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.ralravik.RalraVik_cz.lsid.User;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CustomKeys {

    // when set, no custom keys are written to Crashlytics
    private static boolean disabled = false;

    /**
     * Lifecycle and account events. getCode gives the lowercase text that logActivity, logContext
     * and logFragment write, while logUserStatus writes the constant's name instead.
     */
    public enum Status {
        CREATE("create"),
        RESUME("resume"),
        PAUSE("pause"),
        STOP("stop"),
        USER_LOGIN("user_login"),
        USER_LOGOUT("user_logout"),
        USER_REGISTER("user_register");

        private final String statusCode;

        Status(final String text) {
            this.statusCode = text;
        }

        public String getCode() {
            return statusCode;
        }


    }

    /**
     * fieldCount is how many rotating keys a type uses; 1 means a single unnumbered key.
     */
    private enum Types {
        CONTEXT(10),
        ACTIVITY(10),
        MIDNIGHT_REFRESH(10),
        MYGAMES_COUNT(1),
        MYTEAMS_COUNT(1),
        MYLEAGUES_COUNT(1),
        LAST_PUSH_MESSAGE(10),
        FRAGMENT(10),
        USER(5),
        HEAP_PARTICIPANT(1),
        HEAP_EVENT(1),
        HEAP_LEAGUE(1),
        ;

        private final int fieldCount;

        Types(int fieldCount) {
            this.fieldCount = fieldCount;
        }

        public int getFieldCount() {
            return fieldCount;
        }
    }

    /**
     * Last slot number used for each type, guarded by lock; a type absent from the map has not
     * been logged yet.
     */
    private final Map<CustomKeys.Types, Integer> fieldCursor = new HashMap<>();
    private static CustomKeys customKeys = new CustomKeys();
    private final Object lock = new Object();

    private CustomKeys() {

    }

    public static void disable() {
        disabled = true;
    }

    public static void enable() {
        disabled = false;
    }

    private CharSequence getCurrentTimeFormated() {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * Example for ACTIVITY with fieldCount 10: the first call stores 1 and returns ACTIVITY_01,
     * the tenth returns ACTIVITY_10, and the eleventh computes 11, wraps to 1 and returns
     * ACTIVITY_01 again. USER wraps after USER_05. For every caller except logLastPush, the cursor
     * advances even while logging is disabled, because the flag is checked only when writing.
     */
    private String getKeyAndIncrementCursor(Types type) {
        final String typeName = type.name();
        // Single-slot types return the bare name, such as MYGAMES_COUNT, without touching the map
        // or the lock.
        if(type.getFieldCount() == 1) {
            return typeName;
        }
        synchronized (lock) {
            Integer val;
            if(!fieldCursor.containsKey(type)) {
                val = 1;
                fieldCursor.put(type, val);
            } else {
                val = fieldCursor.get(type) + 1;
                if(val > type.getFieldCount()) {
                    val = 1;
                }
                fieldCursor.put(type, val);
            }
            // Values below 10 get a leading zero, so keys read 01 to 10.
            return typeName + "_" + (val < 10 ? "0" : "") + val;
        }
    }

    public static void init() {
        User.getInstance().addUserCallback(new User.UserCallback() {

            @Override
            public void onChange() {
                super.onChange();
            }

            @Override
            public void onLogin() {
                super.onLogin();
                logUserStatus(Status.USER_LOGIN);
            }

            @Override
            public void onLogout() {
                super.onLogout();
                logUserStatus(Status.USER_LOGOUT);
            }

            @Override
            public void onRegistrationSuccess() {
                super.onRegistrationSuccess();
                logUserStatus(Status.USER_REGISTER);
            }
        });
    }

    /**
     * The value uses the enum name, not getCode, followed by an underscore and the timestamp, for
     * example USER_LOGIN_ followed by the formatted time.
     */
    private static void logUserStatus(Status status) {
        logString(
                customKeys.getKeyAndIncrementCursor(Types.USER),
                status + "_" + customKeys.getCurrentTimeFormated()
        );
    }

    /**
     * Logs a heap cleaner count for a known entity class name; other names are ignored.
     */
    public static void logHeapCleaner(String clsName, int count) {
        final Types type;
        switch(clsName){
            case "EventEntity":
                type = Types.HEAP_EVENT;
                break;
            case "LeagueEntity":
                type = Types.HEAP_LEAGUE;
                break;
            case "Participant":
                type = Types.HEAP_PARTICIPANT;
                break;
            default:
                return;
        }
        logInt(customKeys.getKeyAndIncrementCursor(type), count);
    }

    /**
     * The value has the form "className: code, time", so a RESUME status puts resume after the
     * colon.
     */
    public static void logActivity(String className, Status status) {
        logString(
                customKeys.getKeyAndIncrementCursor(Types.ACTIVITY),
                String.format(Locale.US, "%s: %s, %s", className, status.getCode(),
                        customKeys.getCurrentTimeFormated()));
    }

    public static void logContext(String context, Status status) {
        logString(
                customKeys.getKeyAndIncrementCursor(Types.CONTEXT),
                String.format(Locale.US, "%s: %s, %s", context, status.getCode(),
                        customKeys.getCurrentTimeFormated()));
    }

    public static void logFragment(String fragment, Status status) {
        logString(
                customKeys.getKeyAndIncrementCursor(Types.FRAGMENT),
                String.format(Locale.US, "%s: %s, %s", fragment, status.getCode(),
                        customKeys.getCurrentTimeFormated()));
    }

    /**
     * Only the current timestamp is stored, under one of ten rotating keys.
     */
    public static void logMidnightRefresh() {
        logString(
                customKeys.getKeyAndIncrementCursor(Types.MIDNIGHT_REFRESH),
                "" + customKeys.getCurrentTimeFormated()
        );
    }

    public static void logMygamesCount(final int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYGAMES_COUNT), count);
    }

    public static void logMyteamsCount(final int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYTEAMS_COUNT), count);
    }

    public static void logMyleaguesCount(final int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYLEAGUES_COUNT), count);
    }

    /**
     * Unlike the other methods, this one checks disabled before taking a key, so a disabled call
     * does not advance the cursor.
     */
    public static void logLastPush() {
        if (disabled) {
            return;
        }
        logString(
                customKeys.getKeyAndIncrementCursor(Types.LAST_PUSH_MESSAGE),
                customKeys.getCurrentTimeFormated() + ""
        );
    }

    private static void logInt(String key, int value) {
        if (disabled) {
            return;
        }
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    private static void logString(String key, String str) {
        if (disabled) {
            return;
        }
        FirebaseCrashlytics.getInstance().setCustomKey(key, str);
    }

}
