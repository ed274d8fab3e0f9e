/*
 * Creates the five detail nodes, each an UpdaterNode that pairs an updater from the provider with
 * a load handler and a start handler. The load handler writes into the shared updater state, and
 * the start handler decides how the updater runs. The state carries data forward: the common feed
 * node stores the offered feeds and the signs node stores which feeds are current. The tab and
 * extra nodes read both to choose what to load.
 */
package eu.ralravik.javalib.net.updater.event.detail.node;

import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.MultiUpdater;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailFeedList;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailTabs;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterProvider;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleNode;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds the detail nodes over the provider's updaters. Base feeds are always kept loaded; the
 * active tab's feeds are added to them, and the extra feeds are loaded only for a tab that needs
 * them.
 */
public class LifecycleNodeFactoryImpl implements LifecycleNodeFactory {

    private final UpdaterProvider updaterProvider;
    /**
     * Feeds loaded for every tab; the set is kept as given.
     */
    private final Set<FeedType> baseFeeds;
    /**
     * Feeds left to the extra node; the tab node removes them from its own set.
     */
    private final Collection<FeedType> extraFeeds;

    public LifecycleNodeFactoryImpl(UpdaterProvider updaterProvider, Set<FeedType> baseFeeds, Collection<FeedType> extraFeeds) {
        this.updaterProvider = updaterProvider;
        this.baseFeeds = baseFeeds;
        this.extraFeeds = extraFeeds;
    }

    @Override
    public LifecycleNode makeEventEntityNode() {
        Updater<Object> updater = updaterProvider.getEventEntityInitUpdater();
        // The entity node stores nothing; its load only lets the chain move on.
        return new UpdaterNode<>(updater, new UpdaterNode.OnLoadFinished<Object>() {
            @Override
            public void onLoadFinished(Object data, UpdaterState updaterState) {
            }
        }, starter(updater));
    }

    @Override
    public LifecycleNode makeStartNode() {
        Updater<EventDetailFeedList> updater = updaterProvider.getStartNodeUpdater();
        return new UpdaterNode<>(updater, new UpdaterNode.OnLoadFinished<EventDetailFeedList>() {
            @Override
            public void onLoadFinished(EventDetailFeedList data, UpdaterState updaterState) {
                // Stores the offered feeds that the tab and extra nodes intersect with.
                updaterState.setAvailableFeeds(data.getAvailableFeeds());
            }
        }, starter(updater));
    }

    @Override
    public LifecycleNode makeSignsCheckerNode() {
        Updater<FeedSignList> updater = updaterProvider.getSingsCheckerUpdater();
        return new UpdaterNode<>(updater, new UpdaterNode.OnLoadFinished<FeedSignList>() {
            @Override
            public void onLoadFinished(FeedSignList data, UpdaterState updaterState) {
                // Feeds whose sign changed are no longer in the list, so the next nodes reload them.
                updaterState.setFeedSignsList(data);
                updaterState.setSignsUpToDate(true);
            }
        }, starter(updater));
    }

    @Override
    public LifecycleNode makeTabsDownloadNode() {
        final MultiUpdater<EventDetailTabs> updater = updaterProvider.getTabsDownloadNodeUpdater();
        final UpdaterNode.OnStartUpdater<EventDetailTabs> start = starter(updater);
        return new UpdaterNode<>(updater, new UpdaterNode.OnLoadFinished<EventDetailTabs>() {
            @Override
            public void onLoadFinished(EventDetailTabs data, UpdaterState updaterState) {
                // The download result replaces both the offered feeds and the signs, so later
                // nodes see what the tab download returned instead of the signs check's list.
                updaterState.setAvailableFeeds(data.getFeedList().getAvailableFeeds());
                updaterState.setFeedSignsList(data.getFeedSignList());
            }
        }, new UpdaterNode.OnStartUpdater<EventDetailTabs>() {
            @Override
            public void onStartUpdater(Callbacks<EventDetailTabs> callbacks, UpdaterState updaterState) {
                // Example: base {A}, active tab needs {B, X}, event offers {A, B, X}, extra {X};
                // the set becomes {A, B}, and if only A has a sign, outdated is {B}.
                final Set<FeedType> feeds = new HashSet<FeedType>(baseFeeds);
                feeds.addAll(updaterState.getActiveTab().getDetailTabType().getFeeds());
                // Dropping the feeds the event does not offer means only offered feeds are passed
                // to rebuild.
                feeds.retainAll(updaterState.getAvailableFeeds());
                // Extra feeds are left to the extra node even when the active tab needs them.
                feeds.removeAll(extraFeeds);
                final Set<FeedType> outdated = new HashSet<>();
                for (FeedType feed : feeds) {
                    if (!updaterState.getFeedSignsList().contains(feed)) {
                        outdated.add(feed);
                    }
                }
                // Rebuild comes before the start, so the updater is set to the new feed set before
                // it runs; the partial refresh follows the start.
                updater.rebuild(feeds);
                start.onStartUpdater(callbacks, updaterState);
                // When every chosen feed holds a sign, no refresh is asked for, and the loaded
                // data is reused.
                if (!outdated.isEmpty()) {
                    updater.refresh(outdated);
                }
            }
        });
    }

    @Override
    public LifecycleNode makeExtraFeedsNode() {
        final Updater<FeedSignList> updater = updaterProvider.getStandingsUpdater();
        final UpdaterNode.OnStartUpdater<FeedSignList> start = starter(updater);
        return new UpdaterNode<>(updater, new UpdaterNode.OnLoadFinished<FeedSignList>() {
            @Override
            public void onLoadFinished(FeedSignList data, UpdaterState updaterState) {
                // The standings result replaces the whole sign list in the state.
                updaterState.setFeedSignsList(data);
            }
        }, new UpdaterNode.OnStartUpdater<FeedSignList>() {
            @Override
            public void onStartUpdater(Callbacks<FeedSignList> callbacks, UpdaterState updaterState) {
                // Example: active tab needs {B, X}, extra {X}, offered {A, B, X}; only X is left
                // and the standings updater runs, but if X is not offered the set is empty.
                final Set<FeedType> feeds = new HashSet<FeedType>(updaterState.getActiveTab().getDetailTabType().getFeeds());
                feeds.retainAll(extraFeeds);
                feeds.retainAll(updaterState.getAvailableFeeds());
                if (feeds.isEmpty()) {
                    // Nothing extra for this tab: the chain goes on with the signs it has.
                    callbacks.onLoadFinished(updaterState.getFeedSignsList());
                } else {
                    start.onStartUpdater(callbacks, updaterState);
                }
            }
        });
    }

    /**
     * Moves the updater on (start or resume) and registers the node's callbacks; a started
     * updater with data delivers it at once, so the next nodes follow. A paused updater in
     * network error only reports the error again.
     */
    private static <T> UpdaterNode.OnStartUpdater<T> starter(final Updater updater) {
        return new UpdaterNode.OnStartUpdater<T>() {
            @Override
            public void onStartUpdater(Callbacks<T> callbacks, UpdaterState updaterState) {
                // Network error is checked first, so this path neither starts nor resumes the
                // updater itself; the work is handed to OnStartInNetworkError.
                if (updater.isInNetworkError()) {
                    new OnStartInNetworkError<T>(updater).onStartUpdater(callbacks, updaterState);
                    return;
                }
                // A started or stopped updater is left as it is, and only its callbacks are
                // registered.
                if (updater.isPaused()) {
                    updater.moveToResumed();
                } else if (updater.isNew()) {
                    updater.moveToStarted();
                }
                // Registered after the state move, so the immediate delivery of held data sees the
                // updater as started.
                updater.addCallbacks(callbacks);
            }
        };
    }
}
