package eu.ralravik.core.logger;

import android.util.Log;

/**
 * Logger of the core library; messages go to the Android log.
 */
public final class Kocka {

    private static final String TAG = "Kocka";
    private static final String CRASHLYTICS_TAG = "Kocka-Crashlytics";

    private Kocka() {
    }

    public static void log(final Level level, LogCallback callback) {
        callback.onEnabled(new LogManager() {
            @Override
            public void log(String message) {
                Log.println(level.getPriority(), TAG, String.valueOf(message));
            }
        });
    }

    /**
     * Messages meant for the crash reports; they are written to the Android log with their own
     * tag.
     */
    public static void logToCrashlytics(final Level level, LogCallback callback) {
        callback.onEnabled(new LogManager() {
            @Override
            public void log(String message) {
                Log.println(level.getPriority(), CRASHLYTICS_TAG, String.valueOf(message));
            }
        });
    }
}
