// Stub for com.google.android.gms.gcm.GoogleCloudMessaging (obfuscated com.google.android.gms.b.a_2).
package com.google.android.gms.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for GoogleCloudMessaging (obfuscated com.google.android.gms.b.a_2). GCM is an outside
 * service: register gives a token made on the device (a random UUID kept for the app), which the
 * app then subscribes with its own push server.
 */
public class a_2 {
    private static final String PREFS = "gcm_stand_in", KEY_TOKEN = "token";
    private final Context mContext;

    private a_2(Context context) {
        mContext = context.getApplicationContext();
    }

    /** getInstance */
    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** register */
    public synchronized String a(String... senderIds) throws IOException {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
