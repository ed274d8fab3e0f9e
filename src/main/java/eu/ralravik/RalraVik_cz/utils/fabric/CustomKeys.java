/*
 * Records app state as Crashlytics custom keys, so crash reports carry recent lifecycle, counts,
 * pushes and user events. Each Types category owns a fixed number of key slots. A private
 * singleton keeps one cursor per category, so repeated writes rotate through NAME_01..NAME_nn and
 * overwrite the oldest, while single-slot categories always write the bare name. Login, logout and
 * registration entries appear only after init() registers its callback. A static disabled flag,
 * set by disable() and enable(), suppresses the writes.
 */
package eu.ralravik.RalraVik_cz.utils.fabric;

import android.text.format.DateFormat;

import com.crashlytics.android.Crashlytics;

import eu.ralravik.RalraVik_cz.lsid.User;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CustomKeys {

    public static void init() {
        // Registers with the User singleton. onChange only delegates to super and logs nothing.
        User.getInstance().addUserCallback(new User.UserCallback() {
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
            public void onChange() {
                super.onChange();
            }

            @Override
            public void onRegistrationSuccess() {
                super.onRegistrationSuccess();
                logUserStatus(Status.USER_REGISTER);
            }
        });
    }

    /**
     * Only these three class names map to a heap slot; any other name is ignored without writing.
     */
    public static void logHeapCleaner(String className, int bytesFreed) {

        Types fieldToSave = null;
        switch (className) {
            case "Participant":
                fieldToSave = Types.HEAP_PARTICIPANT;
                break;
            case "EventEntity":
                fieldToSave = Types.HEAP_EVENT;
                break;
            case "LeagueEntity":
                fieldToSave = Types.HEAP_LEAGUE;
                break;
        }
        if (fieldToSave != null) {
           CustomKeys.logInt(customKeys.getKeyAndIncrementCursor(fieldToSave), bytesFreed);
        }

    }

    private static void logUserStatus(Status status) {
        // Concatenating the enum uses its name, not getCode(), so the value reads like
        // "USER_LOGIN_" followed by the formatted time.
        CustomKeys.logString(customKeys.getKeyAndIncrementCursor(Types.USER),
                status + "_" + customKeys.getCurrentTimeFormated());
    }

    public enum Status {
        CREATE("create"),
        RESUME("resume"),
        PAUSE("pause"),
        STOP("stop"),
        USER_LOGIN("user_login"),
        USER_LOGOUT("user_logout"),
        USER_REGISTER("user_register");

        private final String statusCode;

        Status(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getCode() {
            return statusCode;
        }
    }

    /**
     * The number passed to each constant is how many rotating key slots that category gets; 1
     * means a single fixed key.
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
        HEAP_LEAGUE(1);

        private final int fieldCount;

        Types(int fieldCount) {
            this.fieldCount = fieldCount;
        }

        public int getFieldCount() {
            return fieldCount;
        }
    }

    public static void logMygamesCount(int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYGAMES_COUNT), count);
    }

    public static void logMyleaguesCount(int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYLEAGUES_COUNT), count);
    }

    public static void logMyteamsCount(int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYTEAMS_COUNT), count);
    }

    public static void logActivity(String activityName, Status status) {
        // The value has the form "name: code, time", e.g. "Home: resume, " followed by the
        // timestamp.
        logString(customKeys.getKeyAndIncrementCursor(Types.ACTIVITY), String.format("%s: %s, %s",
                activityName, status.getCode(),
                customKeys.getCurrentTimeFormated()));
    }

    public static void logFragment(String fragmentName, Status status) {
        logString(customKeys.getKeyAndIncrementCursor(Types.FRAGMENT),
                String.format("%s: %s, %s", fragmentName,
                        status.getCode(),
                        customKeys.getCurrentTimeFormated()));
    }

    public static void logContext(String contextName, Status status) {
        logString(customKeys.getKeyAndIncrementCursor(Types.CONTEXT),
                String.format("%s: %s, %s", contextName, status.getCode(),
                        customKeys.getCurrentTimeFormated()));
    }

    private static boolean disabled = false;

    public static void logLastPush() {
        // This check comes before the key lookup, so while disabled this method does not advance
        // the cursor. The other log methods do advance it and are stopped only inside logInt and
        // logString.
        if(!disabled) {
            logString(customKeys.getKeyAndIncrementCursor(Types.LAST_PUSH_MESSAGE),
                    "" + customKeys.getCurrentTimeFormated());
        }
    }

    public static void logMidnightRefresh() {
        logString(customKeys.getKeyAndIncrementCursor(Types.MIDNIGHT_REFRESH),
                "" + customKeys.getCurrentTimeFormated());
    }

    private static void logInt(String key, int value) {
        if(!disabled) {
            Crashlytics.setInt(key, value);
        }
    }

    private static void logString(String key, String value) {
        if(!disabled) {
            Crashlytics.setString(key, value);

        }
    }

    /**
     * The singleton is created at class load and holds the cursor map and lock for all the static
     * methods.
     */
    private static CustomKeys customKeys = new CustomKeys();
    private final Map<Types, Integer> fieldCursor = new HashMap<>();
    private final Object lock = new Object();

    private CustomKeys() {
    }

    // Types with more than one field rotate through numbered keys (NAME_01 .. NAME_nn)
    private String getKeyAndIncrementCursor(Types type) {
        String fieldName = type.name();
        // Single-slot types skip the cursor entirely, e.g. MYGAMES_COUNT always yields
        // "MYGAMES_COUNT".
        if (type.getFieldCount() != 1) {
            Integer field;
            // The lock makes reading and updating a cursor one step, so concurrent callers cannot
            // both take the same slot.
            synchronized (lock) {
                if (!fieldCursor.containsKey(type)) {
                    field = new Integer(1);
                    fieldCursor.put(type, field);
                } else {
                    int value = fieldCursor.get(type);
                    // The cursor wraps after the last slot. USER has 5 slots, so its keys go
                    // USER_01 through USER_05 and then back to USER_01.
                    field = (value + 1) > type.getFieldCount() ? new Integer(1) : new Integer(value + 1);
                    fieldCursor.put(type, field);
                }
            }
            // Numbers below 10 are zero-padded, so 3 becomes "_03" and 10 becomes "_10".
            fieldName += "_" + (field < 10 ? "0" : "") + field;
        }
        return fieldName;
    }

    private CharSequence getCurrentTimeFormated() {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss",
                new Date());
    }

    public static void disable() {
        disabled = true;
    }

    public static void enable() {
        disabled = false;
    }
}
