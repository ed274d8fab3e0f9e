package eu.ralravik.RalraVik_cz.dependency;

import android.os.Looper;

/**
 * Handlers of the Android main looper and of the calling thread's looper (the main one when the
 * calling thread has none). Tasks are only posted, never waited for.
 */
public class ExecutorHandler implements eu.ralravik.javalib.dependency.ExecutorHandler {

    private final HandlerWrapper mainThreadHandler = new HandlerWrapper(Looper.getMainLooper());

    @Override
    public eu.ralravik.javalib.dependency.HandlerWrapper mainThreadHandler() {
        return mainThreadHandler;
    }

    @Override
    public eu.ralravik.javalib.dependency.HandlerWrapper currentThreadHandler() {
        final Looper looper = Looper.myLooper();
        return looper == null || looper == Looper.getMainLooper() ? mainThreadHandler : new HandlerWrapper(looper);
    }

    @Override
    public boolean blockCurrentThread() {
        return false;
    }
}
