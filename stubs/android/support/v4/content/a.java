// Stub for android.support.v4.content.ContextCompat (support-v4, obfuscated a).
package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat under its obfuscated name (android.support.v4.content.a).
 */
public class a {
    /** getColor */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
