/*
 * Adapts an Android Handler bound to one looper to the javalib delayed-handler interface, so
 * delayed runnables run on that looper's thread.
 */
package eu.ralravik.RalraVik_cz.dependency;

import android.os.Handler;
import android.os.Looper;

/**
 * javalib DelayedHandlerWrapper over an Android Handler of the given looper.
 */
public class DelayedHandlerWrapper implements eu.ralravik.javalib.dependency.DelayedHandlerWrapper {

    private final Handler handler;

    public DelayedHandlerWrapper(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // Returns the Handler's answer, which is false when the runnable could not be queued, for
        // example while the looper is quitting.
        return handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
