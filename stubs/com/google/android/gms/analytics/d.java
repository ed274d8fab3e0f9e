// Stub for com.google.android.gms.analytics.Tracker (obfuscated d).
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (obfuscated com.google.android.gms.analytics.d): logs each
 * hit with the current screen name instead of sending it.
 */
public class d {
    private final String mTrackingId;
    private String mScreenName;

    d(String trackingId) {
        mTrackingId = trackingId;
    }

    /** setScreenName */
    public void a(String screenName) {
        mScreenName = screenName;
    }

    /** send */
    public void a(Map<String, String> hit) {
        Log.d("Analytics", mTrackingId + " " + mScreenName + " " + hit);
    }

    /** enableExceptionReporting */
    public void a(boolean enabled) {
    }

    /** enableAutoActivityTracking */
    public void b(boolean enabled) {
    }
}
