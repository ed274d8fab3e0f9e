// Stub for com.crashlytics.android.Crashlytics (obfuscated com.a.a.a_2).
package com.a.a;

import android.util.Log;

/**
 * Stand-in for Crashlytics (obfuscated com.a.a.a_2, com.crashlytics.android.Crashlytics). Crash
 * reporting is an outside service: log lines go to the Android log, custom keys are dropped.
 */
public class a_2 {
    /** log(priority, tag, msg) */
    public static void a(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }

    /** setInt */
    public static void a(String key, int value) {
    }

    /** setString */
    public static void a(String key, String value) {
    }

    /** Crashlytics.Builder */
    public static class a_3 {
        /** core */
        public a_3 a(com.a.a.c.f core) {
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2();
        }
    }
}
