// Stub for dagger.android.AndroidInjection.inject(Service).
package dagger.android;

import android.app.Service;

/**
 * Stand-in for dagger.android.AndroidInjection's inject(Service). No Dagger component is built in
 * this app, so there is nothing to inject from and the call does nothing.
 */
public final class AndroidInjection {
    private AndroidInjection() {
    }

    public static void inject(Service service) {
    }
}
