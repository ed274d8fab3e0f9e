/*
 * Contract for a loader with a lifecycle, refresh, state queries, callback registration and a
 * freshness check.
 */
package eu.ralravik.javalib.net.updater;

public interface Updater<T> {
    void start();
    void pause();
    void resume();
    void stop();
    void refresh();

    /**
     * Reports whether the transition actually took place.
     */
    boolean moveToStarted();
    boolean moveToPaused();
    boolean moveToResumed();
    boolean moveToStopped();

    boolean isStarted();
    boolean isPaused();
    boolean isStopped();
    boolean isInNetworkError();
    boolean isNew();

    void addCallbacks(Callbacks<T> callbacks);
    void removeCallbacks(Callbacks<T> callbacks);
    void setListener(Callbacks<T> callbacks);

    boolean isUpToDate();


}
