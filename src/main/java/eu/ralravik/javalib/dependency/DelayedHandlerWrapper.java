package eu.ralravik.javalib.dependency;

/**
 * Runs tasks after a delay; a task can be taken back before it runs.
 */
public interface DelayedHandlerWrapper {
    boolean postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);
}
