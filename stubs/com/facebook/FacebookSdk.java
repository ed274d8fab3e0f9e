// Stub for com.facebook.FacebookSdk.
package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's FacebookSdk. Facebook is an outside
 * service: sdkInitialize does nothing.
 */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
