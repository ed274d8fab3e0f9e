// Stub for com.google.android.gms.analytics.GoogleAnalytics (obfuscated a_2).
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (obfuscated com.google.android.gms.analytics.a_2).
 * Analytics is an outside service: trackers made here only log what they would send.
 */
public class a_2 {
    private static a_2 sInstance;

    /** getInstance */
    public static synchronized a_2 a(Context context) {
        if (sInstance == null) {
            sInstance = new a_2();
        }
        return sInstance;
    }

    /** newTracker */
    public d a(String trackingId) {
        return new d(trackingId);
    }
}
