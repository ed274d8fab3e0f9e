/*
 * Wraps a BasicUpdater and adds periodic refreshing through a PeriodicScheduler. Most calls
 * delegate straight to the wrapped updater, while the lifecycle calls also start or stop the
 * scheduler. The scheduler's runnable refreshes only while the wrapped updater is started and not
 * in network error. After a resume, a flag makes the next finished load be delivered again through
 * the wrapped updater's finished callbacks. isUpToDate combines that flag, the scheduler and the
 * wrapped updater.
 */
package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.utils.Time.PeriodicScheduler;

public final class PeriodicUpdaterImpl<T> implements BasicUpdater<T> {
    final PeriodicScheduler scheduler;
    final BasicUpdater<T> basicUpdater;

    /**
     * Set when a resume triggers an immediate refresh, and cleared by the first load that finishes
     * after it.
     */
    private boolean waitingForNextUpdateAfterResume;

    private Callbacks<T> childUpdaterCallback = new Callbacks<T>() {

        @Override
        public void onLoadFinished(T data) {
            // Only the first load after a resume is re-delivered. The flag is cleared first
            // because this callback is itself registered on basicUpdater, so the re-run reaches
            // this method again and must stop there.
            if (waitingForNextUpdateAfterResume) {
                waitingForNextUpdateAfterResume = false;
                runOnFinishedCallbacks(data);
            }
        }

        @Override
        public void onRestart() {

        }

        @Override
        public void onNetworkError() {
        }

        @Override
        public void onRefresh() {
        }
    };

    public PeriodicUpdaterImpl(BasicUpdater<T> basicUpdater, PeriodicScheduler scheduler) {
        this.scheduler = scheduler;
        this.basicUpdater = basicUpdater;
        this.scheduler.setRunnable(new Runnable() {
            @Override
            public void run() {
                // A tick does nothing while paused, new or stopped, or while in network error, so
                // a failing feed is not retried on every period.
                if (basicUpdater.isStarted() && !basicUpdater.isInNetworkError()) {
                    basicUpdater.refresh();
                }
            }
        });
    }

    @Override
    public void addChild(BasicUpdater updater) {
        basicUpdater.addChild(updater);
    }

    @Override
    public void removeChild(BasicUpdater updater) {
        basicUpdater.removeChild(updater);
    }

    @Override
    public void applyStateToChild(Updater updater) {
        basicUpdater.applyStateToChild(updater);
    }

    @Override
    public boolean runOnFinishedCallbacks(T data) {
        return basicUpdater.runOnFinishedCallbacks(data);
    }

    @Override
    public boolean runOnRestartCallbacks() {
        return basicUpdater.runOnRestartCallbacks();
    }

    @Override
    public boolean runOnNetworkErrorCallbacks() {
        return basicUpdater.runOnNetworkErrorCallbacks();
    }

    @Override
    public boolean runOnRefreshCallbacks() {
        return basicUpdater.runOnRefreshCallbacks();
    }

    @Override
    public void notifyNetworkError(Request request) {
        basicUpdater.notifyNetworkError(request);
    }

    @Override
    public void notifyNetworkOk(Request request) {
        basicUpdater.notifyNetworkOk(request);
    }

    @Override
    public void forceSetIsInNetworkError(boolean value) {
        basicUpdater.forceSetIsInNetworkError(value);
    }

    @Override
    public BasicUpdater getParentUpdater() {
        return basicUpdater.getParentUpdater();
    }

    @Override
    public void setParentUpdater(BasicUpdater updater) {
        basicUpdater.setParentUpdater(updater);
    }

    @Override
    public UpdaterImplementation<T> updaterImplementation() {
        return basicUpdater.updaterImplementation();
    }

    @Override
    public boolean hasFailedFeeds() {
        return basicUpdater.hasFailedFeeds();
    }

    @Override
    public void start() {
        // The callback is attached before the wrapped updater starts, so it is in place for the
        // loads that follow.
        basicUpdater.addCallbacks(childUpdaterCallback);
        basicUpdater.start();
        scheduler.start();
    }

    @Override
    public void pause() {
        basicUpdater.pause();
        // Stopping the scheduler ensures no tick fires while paused.
        scheduler.stop();
    }

    @Override
    public void resume() {
        basicUpdater.resume();
        // The flag is set before the refresh so that the refresh's result is re-delivered. Unlike
        // moveToResumed, this always refreshes, whatever needRunNow says.
        waitingForNextUpdateAfterResume = true;
        basicUpdater.refresh();
        scheduler.start();
    }

    @Override
    public void stop() {
        basicUpdater.stop();
        scheduler.stop();
    }

    @Override
    public void refresh() {
        basicUpdater.refresh();
    }

    @Override
    public boolean moveToStarted() {
        boolean moved =  basicUpdater.moveToStarted();
        if (moved) {
            basicUpdater.addCallbacks(childUpdaterCallback);
            scheduler.start();
        }
        return moved;
    }

    @Override
    public boolean moveToPaused() {
        boolean moved = basicUpdater.moveToPaused();
        if (moved) {
            scheduler.stop();
        }
        return moved;
    }

    @Override
    public boolean moveToResumed() {
        boolean moved = basicUpdater.moveToResumed();
        if(moved) {
            // An immediate refresh happens only if the scheduler says a run is due; otherwise the
            // next tick handles it.
            if(scheduler.needRunNow()) {
                waitingForNextUpdateAfterResume = true;
                basicUpdater.refresh();
            }
            scheduler.start();
        }
        return moved;
    }

    @Override
    public boolean moveToStopped() {
        boolean moved = basicUpdater.moveToStopped();
        if (moved) {
            scheduler.stop();
        }
        return moved;
    }

    @Override
    public boolean isStarted() {
        return basicUpdater.isStarted();
    }

    @Override
    public boolean isPaused() {
        return basicUpdater.isPaused();
    }

    @Override
    public boolean isStopped() {
        return basicUpdater.isStopped();
    }

    @Override
    public boolean isInNetworkError() {
        return basicUpdater.isInNetworkError();
    }

    @Override
    public boolean isNew() {
        return basicUpdater.isNew();
    }

    @Override
    public void addCallbacks(Callbacks<T> callbacks) {
        basicUpdater.addCallbacks(callbacks);
    }

    @Override
    public void removeCallbacks(Callbacks<T> callbacks) {
        basicUpdater.removeCallbacks(callbacks);
    }

    @Override
    public void setListener(Callbacks<T> callbacks) {
        throw new RuntimeException("UnImplemented!");
    }

    @Override
    public boolean isUpToDate() {
        // Up to date only if no post-resume load is awaited, no scheduled run is due and the
        // wrapped updater reports up to date.
        return !waitingForNextUpdateAfterResume && !scheduler.needRunNow() && basicUpdater.isUpToDate();
    }
}
