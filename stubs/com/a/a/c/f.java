// Stub for com.crashlytics.android.core.CrashlyticsCore (obfuscated com.a.a.c.f).
package com.a.a.c;

/**
 * Stand-in for CrashlyticsCore (obfuscated com.a.a.c.f).
 */
public class f {
    /** CrashlyticsCore.Builder */
    public static class a_2 {
        /** disabled */
        public a_2 a(boolean disabled) {
            return this;
        }

        /** build */
        public f a() {
            return new f();
        }
    }
}
