// Stub for com.google.android.gms.gcm.GoogleCloudMessaging.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for GoogleCloudMessaging. GCM is an outside
 * service: register gives a token made on the device (a random UUID kept for the app), which the
 * app then subscribes with its own push server.
 */
public class GoogleCloudMessaging {
    private static final String PREFS = "gcm_stand_in", KEY_TOKEN = "token";
    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public synchronized String register(String... senderIds) throws IOException {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
