// Stub for com.facebook.FacebookSdk (obfuscated com.facebook.k).
package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's FacebookSdk (obfuscated com.facebook.k). Facebook is an outside
 * service: sdkInitialize does nothing.
 */
public class k {
    /** sdkInitialize */
    public static void a(Context context) {
    }
}
