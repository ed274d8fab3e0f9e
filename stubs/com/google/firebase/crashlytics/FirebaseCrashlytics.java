// Stub for com.google.firebase.crashlytics.FirebaseCrashlytics.
package com.google.firebase.crashlytics;

/**
 * Stand-in for FirebaseCrashlytics. Crash reporting
 * is an outside service: custom keys are dropped.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return sInstance;
    }

    public void setCustomKey(String key, int value) {
    }

    public void setCustomKey(String key, String value) {
    }
}
