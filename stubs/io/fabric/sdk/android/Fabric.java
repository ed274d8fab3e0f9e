// Stub for io.fabric.sdk.android.Fabric.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric). Fabric is an outside
 * service: with() only records that it was set up.
 */
public class Fabric {
    private static boolean sInitialized;

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void with(Context context, Object... kits) {
        sInitialized = true;
    }
}
