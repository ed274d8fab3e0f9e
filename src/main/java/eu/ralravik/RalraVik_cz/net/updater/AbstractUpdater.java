/*
 * Abstract updater that hands all lifecycle state and callback handling to an inner BasicUpdater
 * made by BasicUpdaterFactory, whose hooks call back into this class's overridable methods. start,
 * pause, resume, stop and refresh go to the inner updater, which decides when startImpl and the
 * other hooks run. Answers from the default downloader arrive through one shared responseListener.
 * It ignores them once the updater is stopped, reports success as network OK before onFeedReady,
 * and by default turns a failure into a network error.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.BasicUpdater;
import eu.ralravik.javalib.net.updater.BasicUpdaterFactory;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.UpdaterImplementation;

/**
 * Base of the app's updaters: the lifecycle comes from a javalib BasicUpdater, the requests go
 * through DownloadService unless another FeedDownloader is given, and answers that arrive after
 * stop are dropped.
 */
public abstract class AbstractUpdater<T> implements BasicUpdater<T> {

    /**
     * Each hook of the inner updater is routed to the subclass method of the same name, so
     * subclasses implement those rather than the public lifecycle methods.
     */
    private final BasicUpdater<T> basicUpdater = BasicUpdaterFactory.make(new UpdaterImplementation<T>() {
        @Override
        public void startImpl() {
            AbstractUpdater.this.startImpl();
        }

        @Override
        public void pauseImpl() {
            AbstractUpdater.this.pauseImpl();
        }

        @Override
        public void resumeImpl() {
            AbstractUpdater.this.resumeImpl();
        }

        @Override
        public void stopImpl() {
            AbstractUpdater.this.stopImpl();
        }

        @Override
        public void refreshImpl() {
            AbstractUpdater.this.refreshImpl();
        }

        @Override
        public void resumeInNetworkError() {
            AbstractUpdater.this.resumeInNetworkError();
        }

        @Override
        public T getData() {
            return AbstractUpdater.this.getData();
        }
    });

    /**
     * Either the caller's downloader or one that sends through DownloadService with
     * responseListener; never null.
     */
    private final FeedDownloader feedDownloader;

    /**
     * Only the default downloader is wired to this listener.
     */
    private final DownloadService.ResponseListener responseListener = new DownloadService.ResponseListener() {
        @Override
        public void onFeedReady(Response response) {
            // A stopped updater drops late answers; a live one first clears the network error for
            // that request, then passes the feed to the subclass.
            if (!isStopped()) {
                notifyNetworkOk(response.request);
                AbstractUpdater.this.onFeedReady(response);
            }
        }

        @Override
        public void onFeedFail(Response response) {
            if (!isStopped()) {
                AbstractUpdater.this.onFeedFail(response);
            }
        }
    };

    public AbstractUpdater() {
        this(null);
    }

    /**
     * A null downloader means DownloadService.
     */
    public AbstractUpdater(FeedDownloader feedDownloader) {
        // The anonymous downloader uses responseListener, which is already set because field
        // initializers run before this constructor body.
        this.feedDownloader = feedDownloader != null ? feedDownloader : new FeedDownloader() {
            @Override
            public void makeRequest(Request request) {
                DownloadService.makeRequest(request, responseListener);
            }
        };
    }

    protected FeedDownloader getFeedDownloader() {
        return feedDownloader;
    }

    protected abstract void startImpl();

    protected abstract void pauseImpl();

    protected abstract void resumeImpl();

    protected abstract void stopImpl();

    /**
     * Nothing by default.
     */
    protected void refreshImpl() {
    }

    protected abstract T getData();

    protected abstract void onFeedReady(Response feed);

    /**
     * The failed request puts this updater into network error.
     */
    protected void onFeedFail(Response feed) {
        // An override that does not call this method does not report the error.
        notifyNetworkError(feed.request);
    }

    /**
     * Leaves the network error and starts loading again.
     */
    public void resumeInNetworkError() {
        // Calls startImpl directly rather than start, so the inner updater's start handling is
        // skipped.
        forceSetIsInNetworkError(false);
        startImpl();
    }

    @Override
    public void addChild(BasicUpdater updater) {
        // The child's parent is set to this wrapper, not to the inner instance, so children work
        // with the subclass.
        basicUpdater.addChild(updater);
        updater.setParentUpdater(this);
    }

    @Override
    public void removeChild(BasicUpdater updater) {
        basicUpdater.removeChild(updater);
        // The child's parent link is cleared after the inner updater drops it.
        updater.setParentUpdater(null);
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
        // This and the remaining Updater methods only forward to the inner updater, where the
        // state is kept.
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
        basicUpdater.start();
    }

    @Override
    public void pause() {
        basicUpdater.pause();
    }

    @Override
    public void resume() {
        basicUpdater.resume();
    }

    @Override
    public void stop() {
        basicUpdater.stop();
    }

    @Override
    public void refresh() {
        basicUpdater.refresh();
    }

    @Override
    public boolean moveToStarted() {
        return basicUpdater.moveToStarted();
    }

    @Override
    public boolean moveToPaused() {
        return basicUpdater.moveToPaused();
    }

    @Override
    public boolean moveToResumed() {
        return basicUpdater.moveToResumed();
    }

    @Override
    public boolean moveToStopped() {
        return basicUpdater.moveToStopped();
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
        basicUpdater.setListener(callbacks);
    }

    @Override
    public boolean isUpToDate() {
        return basicUpdater.isUpToDate();
    }
}
