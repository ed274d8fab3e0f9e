// Stub for android.support.v4.content.ContextCompat (support-v4, obfuscated a_2).
package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat under its obfuscated name as imported
 * (android.support.v4.content.a_2).
 */
public class a_2 {
    /** getColor */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
