// Stub for io.fabric.sdk.android.Fabric (obfuscated a.a.a.a.c_2).
package a.a.a.a;

import android.content.Context;

/**
 * Stand-in for Fabric (obfuscated a.a.a.a.c_2, io.fabric.sdk.android.Fabric). Fabric is an outside
 * service: with() only records that it was set up.
 */
public class c_2 {
    private static boolean sInitialized;

    /** isInitialized */
    public static boolean k() {
        return sInitialized;
    }

    /** with(context, kits) */
    public static void a(Context context, Object... kits) {
        sInitialized = true;
    }
}
