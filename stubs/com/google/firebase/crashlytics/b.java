// Stub for com.google.firebase.crashlytics.FirebaseCrashlytics (obfuscated b).
package com.google.firebase.crashlytics;

/**
 * Stand-in for FirebaseCrashlytics (obfuscated com.google.firebase.crashlytics.b). Crash reporting
 * is an outside service: custom keys are dropped.
 */
public class b {
    private static final b sInstance = new b();

    /** getInstance */
    public static b a() {
        return sInstance;
    }

    /** setCustomKey(String, int) */
    public void f(String key, int value) {
    }

    /** setCustomKey(String, String) */
    public void g(String key, String value) {
    }
}
