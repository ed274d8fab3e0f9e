/*
 * Repeats a task by posting one shared callback to a delayed handler. Each firing records the
 * time, runs the task and posts itself again after the interval, so runs are spaced by the
 * interval plus the task's own duration. start and stop toggle the isStarted flag, and a firing
 * only proceeds while that flag is set.
 */
package eu.ralravik.javalib.utils.Time;

import eu.ralravik.javalib.dependency.DelayedHandlerWrapper;

/**
 * Implementation of {@link PeriodicScheduler}.
 */
public class PeriodicSchedulerImpl implements PeriodicScheduler {


    private final DelayedHandlerWrapper delayedHandlerWrapper;
    private final int interval;
    private final TimeProvider timeProvider;
    private long lastRunOrStoppedAt;
    private Runnable runnable;
    private boolean isStarted = false;

    private final Runnable delayedPostRunnable = new Runnable() {
        @Override
        public void run() {
            // Pending posts of this callback are cleared before it re-posts itself, so each firing
            // adds a single new post. A firing that arrives after stop does nothing, because
            // isStarted is then false.
            delayedHandlerWrapper.removeCallbacks(delayedPostRunnable);
            if (isStarted) {
                if (runnable != null) {
                    lastRunOrStoppedAt = timeProvider.now();
                    runnable.run();
                    runDelayedHandler();
                } else {
                    throw new IllegalStateException("Runnable is null");
                }
            }
        }
    };

    public PeriodicSchedulerImpl(DelayedHandlerWrapper delayedHandlerWrapper, int interval, TimeProvider timeProvider) {
        this.delayedHandlerWrapper = delayedHandlerWrapper;
        this.interval = interval;
        this.timeProvider = timeProvider;
    }

    @Override
    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void start() {
        if (!isStarted) {
            isStarted = true;
            runDelayedHandler();
        }
    }

    @Override
    public boolean needRunNow() {
        // True once more than interval units have passed since the last run or stop. For example,
        // interval 1000, last at 5000 and now 6001 gives 1 > 0, so it returns true.
        return timeProvider.now() - lastRunOrStoppedAt - (long)interval > 0;
    }

    @Override
    public void stop() {
        if (isStarted) {
            lastRunOrStoppedAt = timeProvider.now();
            isStarted = false;
            delayedHandlerWrapper.removeCallbacks(delayedPostRunnable);
        }
    }

    private void runDelayedHandler() {
        delayedHandlerWrapper.postDelayed(delayedPostRunnable, interval);
    }
}
