package eu.ralravik.RalraVik_cz.utils;

/**
 * Runs a runnable once after a delay; a new schedule or cancel drops the one pending.
 */
public interface RunnableTimer {
    void schedule(Runnable runnable, long delayMillis);

    void cancel();
}
