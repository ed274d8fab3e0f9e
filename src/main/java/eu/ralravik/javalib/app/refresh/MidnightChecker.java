package eu.ralravik.javalib.app.refresh;

/**
 * Watches for midnight while the screen runs.
 */
public interface MidnightChecker {

    void start();

    void stop();

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    /**
     * Midnight (ms) of the day the checker last saw.
     */
    long getLastTs();
}
