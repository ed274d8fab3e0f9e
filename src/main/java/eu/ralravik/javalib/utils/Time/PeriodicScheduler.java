package eu.ralravik.javalib.utils.Time;

/**
 * Scheduler task at desired intervals.
 */
public interface PeriodicScheduler {

    /**
     * True only once strictly more than one interval has passed since the last run or stop.
     */
    boolean needRunNow();

    void setRunnable(Runnable runnable);

    void start();

    void stop();
}
