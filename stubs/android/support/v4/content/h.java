// Stub for android.support.v4.content.Loader (support-v4, obfuscated h).
package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's Loader under its obfuscated name (android.support.v4.content.h),
 * the one loaders extend; the framework Loader does the work.
 */
public class h<D> extends Loader<D> {
    public h(Context context) {
        super(context);
    }
}
