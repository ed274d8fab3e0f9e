// Stub for android.support.v4.content.Loader (support-v4).
package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's Loader under its real name (android.support.v4.content.Loader);
 * the framework Loader does the work.
 */
public class Loader<D> extends android.content.Loader<D> {
    public Loader(Context context) {
        super(context);
    }
}
