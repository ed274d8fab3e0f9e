/*
 * Combines several child updaters, one per FeedType, into one updater that delivers a batch of
 * responses once every pending feed has reported. The feedsToLoad set tracks which feeds are still
 * awaited. Each child's onLoadFinished resolves its feed from the request ident, removes it from
 * that set and appends the response. When the set empties, the batch goes through
 * basicUpdater.runOnFinishedCallbacks and then, via the callback registered in the constructor,
 * reaches runOnFinishedCallbacks here. Lifecycle calls are delegated to basicUpdater. Child
 * management and callback delivery are confined to the constructing thread by checkThread.
 */
package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class MultiUpdaterImpl implements MultiUpdater<Collection<Response>> {
    /**
     * Message of the IllegalStateException that checkThread throws when a thread other than the
     * constructing one calls a guarded method.
     */
    public static final String CHECK_THREAD_EXCEPTION_MSG = "Only thread that created updater can access it!";

    /**
     * One child per feed type. rebuild adds and removes entries to match its argument, and clean
     * empties the map.
     */
    private final Map<FeedType, BasicUpdater<Response>> updaters = new HashMap<>();
    /**
     * Feeds whose response is still awaited for the current batch; the batch is complete only when
     * this set is empty.
     */
    private final HashSet<FeedType> feedsToLoad = new HashSet<FeedType>(5);
    /**
     * Drives basicUpdater. On start, every child not yet started is marked pending, and getData
     * returns the collected batch only when nothing is pending, otherwise null.
     */
    private final UpdaterImplementation<Collection<Response>> updaterImplementation = new DummyUpdaterImplementation<Collection<Response>>() {
        @Override
        public void startImpl() {
            super.startImpl();
            for (FeedType key : updaters.keySet()) {
                if (!updaters.get(key).isStarted()) {
                    feedsToLoad.add(key);
                }
            }
        }

        @Override
        public Collection<Response> getData() {
            return feedsToLoad.isEmpty() ? allUpdatersData : null;
        }
    };

    /**
     * Copy-on-write, so a listener may add or remove listeners while runOnFinishedCallbacks or
     * runOnNetworkErrorCallbacks iterates without a ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<Callbacks<Collection<Response>>> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Responses collected for the current batch. A fresh list replaces it after each delivery and
     * in addCallbacks.
     */
    private Collection<Response> allUpdatersData = new ArrayList<>(5);
    /**
     * Records a child's response and clears its pending mark like childUpdaterCallback, but never
     * delivers the batch.
     */
    private final Callbacks<Response> childUpdaterCallbackAfterResume = new Callbacks<Response>() {

        @Override
        public void onLoadFinished(Response data) {
            // remove done request
            feedsToLoad.remove(feedTypeResolver.getByIdent(data.request.ident()));
            allUpdatersData.add(data);
        }

        @Override
        public void onRestart() {

        }

        @Override
        public void onNetworkError() {
            runOnNetworkErrorCallbacks();
        }

        @Override
        public void onRefresh() {
        }

    };
    /**
     * Registered on every child. Example: feeds A and B pending; A finishes, leaving {B} and list
     * [A]; B finishes, the set is empty, [A, B] is delivered and a new list starts.
     */
    private final Callbacks<Response> childUpdaterCallback = new Callbacks<Response>() {

        @Override
        public void onLoadFinished(Response data) {
            // remove done request
            feedsToLoad.remove(feedTypeResolver.getByIdent(data.request.ident()));
            allUpdatersData.add(data);

            // A response whose ident does not resolve to a pending feed leaves the set as it was
            // but is still added to the list.
            if (feedsToLoad.isEmpty()) {
                basicUpdater.runOnFinishedCallbacks(allUpdatersData);
                // A new list is allocated rather than clearing, so the object just passed to
                // runOnFinishedCallbacks keeps its contents.
                allUpdatersData = new ArrayList<Response>(5);
            }
        }

        @Override
        public void onRestart() {

        }

        @Override
        public void onNetworkError() {
            // Any child's network error is forwarded, but listeners hear of it only when
            // basicUpdater itself reports the error state.
            runOnNetworkErrorCallbacks();
        }

        @Override
        public void onRefresh() {
        }
    };

    /**
     * Maps a response's request ident back to the FeedType key used in updaters and feedsToLoad.
     */
    private final FeedTypeResolver feedTypeResolver;
    /**
     * Captured in the constructor; checkThread compares against it by reference.
     */
    private final Thread startedThread;
    private final BasicUpdater<Collection<Response>> basicUpdater;
    private final UpdaterFactory updaterFactory;
    /**
     * When true, rebuild stops and removes children whose feed is no longer listed; when false,
     * rebuild only adds children.
     */
    private boolean retainUpdaterInstances = true;


    public MultiUpdaterImpl(Collection<FeedType> feedsToIdents, UpdaterFactory updaterFactory, FeedTypeResolver feedTypeResolver) {
        // Defaults to removing children for feeds that are dropped on rebuild.
        this(feedsToIdents, updaterFactory, feedTypeResolver, true);
    }

    public MultiUpdaterImpl(Collection<FeedType> feedsToIdents, UpdaterFactory updaterFactory, FeedTypeResolver feedTypeResolver, boolean retainUpdaterInstances) {
        this.feedTypeResolver = feedTypeResolver;
        // Must be set before rebuild runs, because rebuild calls checkThread.
        this.startedThread = Thread.currentThread();
        this.updaterFactory = updaterFactory;
        this.retainUpdaterInstances = retainUpdaterInstances;
        this.basicUpdater = BasicUpdaterFactory.make(updaterImplementation);
        // Forwards the batch from basicUpdater to this updater's own listeners, applying the
        // filters in runOnFinishedCallbacks.
        basicUpdater.addCallbacks(new Callbacks<Collection<Response>>() {
            @Override
            public void onLoadFinished(Collection<Response> data) {
                runOnFinishedCallbacks(data);
            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onNetworkError() {
                runOnNetworkErrorCallbacks();
            }

            @Override
            public void onRefresh() {

            }
        });
        // Runs last, so the thread, factory and basicUpdater are all in place before the first
        // children are created.
        rebuild(feedsToIdents);
    }


    @Override
    public final void rebuild(Collection<FeedType> feedsToIdents) {
        checkThread();

        // Iterates over a copy so that entries can be removed from updaters inside the loop.
        Map<FeedType, BasicUpdater<Response>> oldUpdaters = new HashMap<>(updaters);
        if (retainUpdaterInstances) {
            for (FeedType oldUpdaterFeedType : oldUpdaters.keySet()) {
                if (!feedsToIdents.contains(oldUpdaterFeedType)) {
                    // remove old
                    final BasicUpdater<Response> toRemove = updaters.get(oldUpdaterFeedType);
                    // A removed child is stopped, detached from the parent and dropped from the
                    // pending set, so it can no longer hold back a batch.
                    toRemove.stop();
                    basicUpdater.removeChild(toRemove);
                    updaters.remove(oldUpdaterFeedType);
                    // remove from wait list as well
                    feedsToLoad.remove(oldUpdaterFeedType);
                }
            }
        }

        // create all feeds that do not already exists
        for (FeedType feedType : feedsToIdents) {
            // Existing children are kept, so a feed listed twice or already present creates no
            // second updater.
            if (!updaters.containsKey(feedType)) {
                // create child updater
                final BasicUpdater<Response> updater = updaterFactory.makeUpdater(feedType);
                basicUpdater.addChild(updater);
                // A child added while the multi-updater runs must report before the current batch
                // can complete.
                if (basicUpdater.isStarted() && !updater.isStarted()) {
                    feedsToLoad.add(feedType);
                }
                // The callback is attached before applyStateToChild, so a load started by applying
                // the state is recorded.
                updater.addCallbacks(childUpdaterCallback);
                updaters.put(feedType, updater);

                // start/resume/pause
                basicUpdater.applyStateToChild(updater);
            }
        }
    }

    @Override
    public void refresh(Collection<FeedType> feedTypes) {
        checkThread();
        // Only while started. Listed feeds with no child are ignored, and feeds already pending
        // are skipped so an in-flight load is not repeated.
        if(isStarted()) {
            for(FeedType updaterKey : updaters.keySet()) {
                if(feedTypes.contains(updaterKey)) {
                    if(!feedsToLoad.contains(updaterKey)) {
                        final BasicUpdater<Response> updater = updaters.get(updaterKey);
                        updater.refresh();
                        feedsToLoad.add(updaterKey);
                    }
                }
            }
        }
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
        onResume();

    }

    private void onResume() {
        for (Map.Entry<FeedType, BasicUpdater<Response>> each : updaters.entrySet()) {
            BasicUpdater<Response> updater = each.getValue();
            if (feedsToLoad.contains(each.getKey())) {
                // attach the after-resume callback to updaters still waiting for data
                updater.addCallbacks(childUpdaterCallbackAfterResume);
                updater.removeCallbacks(childUpdaterCallbackAfterResume);
            }
        }
    }

    @Override
    public void stop() {
        basicUpdater.stop();
        clean();
    }

    protected void clean() {
        // Listeners and children are dropped as well, so after a stop, callbacks must be added
        // again.
        feedsToLoad.clear();
        callbacks.clear();
        updaters.clear();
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
        final boolean moved = basicUpdater.moveToResumed();
        // The resume handling runs only when the state actually changed.
        if(moved) {
            onResume();
        }
        return moved;
    }

    @Override
    public boolean moveToStopped() {
        final boolean moved = basicUpdater.moveToStopped();
        if (moved) {
            clean();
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
    public void addCallbacks(Callbacks<Collection<Response>> callbacks) {
        checkThread();
        this.callbacks.add(callbacks);
        if (isStarted() && !updaters.isEmpty()) {
            feedsToLoad.clear();
            feedsToLoad.addAll(updaters.keySet());
            allUpdatersData = new ArrayList<>(updaters.size());
            for (Updater childUpdater : updaters.values()) {
                childUpdater.addCallbacks(childUpdaterCallback);
            }
        }

    }

    @Override
    public void removeCallbacks(Callbacks<Collection<Response>> callbacks) {
        checkThread();
        this.callbacks.remove(callbacks);
    }

    @Override
    public void setListener(Callbacks<Collection<Response>> callbacks) {
        throw new RuntimeException("Unimplemented!");
    }

    private void checkThread() {
        if (startedThread != Thread.currentThread()) {
            throw new IllegalStateException(CHECK_THREAD_EXCEPTION_MSG);
        }
    }

    @Override
    public boolean isUpToDate() {
        return basicUpdater.isUpToDate();
    }

    void runOnFinishedCallbacks(Collection<Response> data) {
        checkThread();
        // A batch is dropped rather than delivered while not started, while basicUpdater is in
        // network error, or when the batch is empty.
        if (isStarted() && !isInNetworkError() && !data.isEmpty()) {
            for (Callbacks<Collection<Response>> callback : callbacks) {
                callback.onLoadFinished(data);
            }
        }
    }

    void runOnNetworkErrorCallbacks() {
        checkThread();
        // Listeners hear of an error only when basicUpdater is in network error and not stopped.
        if (isInNetworkError() && !isStopped()) {
            for (Callbacks<Collection<Response>> callback : callbacks) {
                callback.onNetworkError();
            }
        }
    }
}
