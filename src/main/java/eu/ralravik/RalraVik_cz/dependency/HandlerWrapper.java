/*
 * Adapts an Android Handler of one looper to the javalib HandlerWrapper: runnables are posted, now
 * or after a delay, to that looper's thread.
 */
package eu.ralravik.RalraVik_cz.dependency;

import android.os.Handler;
import android.os.Looper;

/**
 * javalib HandlerWrapper over an Android Handler of the given looper.
 */
public class HandlerWrapper implements eu.ralravik.javalib.dependency.HandlerWrapper {

    private final Handler handler;

    public HandlerWrapper(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public Thread getThread() {
        // The thread returned is the one running the looper given to the constructor, not the
        // caller's thread.
        return handler.getLooper().getThread();
    }
}
