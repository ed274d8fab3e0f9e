// Stub for com.google.android.gms.analytics.HitBuilders (obfuscated b_2).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders (obfuscated com.google.android.gms.analytics.b_2).
 */
public class b_2 {
    /** HitBuilders.EventBuilder */
    public static class a_2 {
        private final Map<String, String> mHit = new HashMap<String, String>();

        public a_2() {
            mHit.put("&t", "event");
        }

        /** setCategory */
        public a_2 a(String category) {
            mHit.put("&ec", category);
            return this;
        }

        /** setAction */
        public a_2 b(String action) {
            mHit.put("&ea", action);
            return this;
        }

        /** build */
        public Map<String, String> a() {
            return new HashMap<String, String>(mHit);
        }
    }

    /** HitBuilders.ScreenViewBuilder */
    public static class c_2 {
        /** build */
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
