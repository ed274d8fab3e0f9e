// Stub for android.support.v4.content.ContextCompat (support-v4).
package android.support.v4.content;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the support library's ContextCompat (android.support.v4.content.ContextCompat).
 */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        return Build.VERSION.SDK_INT >= 23 ? context.getColor(id) : context.getResources().getColor(id);
    }
}
