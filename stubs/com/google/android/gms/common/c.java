// Stub for com.google.android.gms.common.GoogleApiAvailability (obfuscated c).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Play services' GoogleApiAvailability (obfuscated com.google.android.gms.common.c);
 * reports Play services available, as {@link GooglePlayServicesUtil} does.
 */
public class c {
    private static final c sInstance = new c();

    /** getInstance */
    public static c r() {
        return sInstance;
    }

    /** isGooglePlayServicesAvailable */
    public int i(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }

    /** isUserResolvableError */
    public boolean m(int errorCode) {
        return GooglePlayServicesUtil.isUserRecoverableError(errorCode);
    }

    /** getErrorDialog */
    public Dialog o(Activity activity, int errorCode, int requestCode) {
        return GooglePlayServicesUtil.getErrorDialog(errorCode, activity, requestCode);
    }
}
