/*
 * Downloads the feeds for an event's detail tabs through an inner multi-feed updater and, when
 * that updater reports a finished load, builds tab data from the current event entity and hands it
 * to the finished callbacks. One shared callbacks object relays load-finished and network-error
 * events from the inner updater into this updater's own state. Lifecycle calls (start, stop,
 * pause, resume) are forwarded to the inner updater, and feed selection arrives through rebuild
 * and refresh.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.RalraVik_cz.net.updater.event.detail.tabs.TabFeedsUpdaterFactory;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.MultiUpdater;
import eu.ralravik.javalib.net.updater.MultiUpdaterImpl;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailFeedListImpl;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailFeedTypeResolver;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailTabs;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailTabsImpl;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedUrlFormatter;

import java.util.Collection;
import java.util.HashSet;

public class TabFeedsDownloader extends AbstractUpdater<EventDetailTabs> implements MultiUpdater<EventDetailTabs> {

    private final FeedSignListFactory feedSignListFactory;
    private final EventEntityProvider eventEntityProvider;
    private final AvailableFeedFeedsExtractor availableFeedFeedsExtractor;
    private final MultiUpdater<Collection<Response>> updater;
    /**
     * Null until the first finished load; each later load replaces it, and getData returns
     * whatever is current.
     */
    private EventDetailTabs eventDetailTabs;
    /**
     * True only while resumeImpl registers callbacks, so a finished load reported during that
     * registration does not notify listeners.
     */
    private boolean skipOnLoadFinishedCallback;

    /**
     * Registered with the inner updater by both startImpl and resumeImpl; the restart and refresh
     * events are ignored.
     */
    private Callbacks<Collection<Response>> callbacks = new Callbacks<Collection<Response>>() {
        @Override
        public void onLoadFinished(Collection<Response> dataArg) {
            // Clears the network-error state before the tabs are rebuilt and listeners are told.
            forceSetIsInNetworkError(false);
            onFinished();
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onNetworkError() {
            forceSetIsInNetworkError(true);
            runOnNetworkErrorCallbacks();
        }

        @Override
        public void onRefresh() {
        }
    };

    public TabFeedsDownloader(
            FeedSignListFactory feedSignListFactory,
            EventEntityProvider eventEntityProvider,
            String eventId,
            String eventParticipantId,
            FeedUrlFormatter feedUrlFormatter,
            AvailableFeedFeedsExtractor availableFeedFeedsExtractor
    ) {
        this.feedSignListFactory = feedSignListFactory;
        this.eventEntityProvider = eventEntityProvider;
        this.availableFeedFeedsExtractor = availableFeedFeedsExtractor;
        // Starts with an empty feed-type set, so nothing is downloaded until rebuild or refresh
        // supplies feed types.
        this.updater = new MultiUpdaterImpl(
                new HashSet<FeedType>(),
                new TabFeedsUpdaterFactory(feedUrlFormatter, eventId, eventParticipantId, eventEntityProvider),
                new EventDetailFeedTypeResolver(),
            false
        );
    }

    /**
     * Reads the event entity at the moment the load finishes, so the sign list and feed list
     * reflect the data the feeds just wrote.
     */
    private void onFinished() {
        EventEntity eventEntity = eventEntityProvider.getEventEntity();
        FeedSignList feedSignList = feedSignListFactory.make(eventEntity);
        EventDetailFeedListImpl feedList = new EventDetailFeedListImpl(availableFeedFeedsExtractor.extract(eventEntity));
        eventDetailTabs = new EventDetailTabsImpl(feedList, feedSignList);
        // Tabs are still rebuilt while skipping, so getData stays current even when listeners are
        // not notified.
        if (!skipOnLoadFinishedCallback) {
            runOnFinishedCallbacks(eventDetailTabs);
        }
    }

    @Override
    public void rebuild(Collection<FeedType> feedTypes) {
        updater.rebuild(feedTypes);
    }

    @Override
    public void refresh(Collection<FeedType> feedTypes) {
        updater.refresh(feedTypes);
    }

    @Override
    protected void onFeedReady(Response feedData) {
    }

    @Override
    protected EventDetailTabs getData() {
        return eventDetailTabs;
    }

    @Override
    protected void stopImpl() {
        updater.moveToStopped();
    }

    @Override
    public void resumeInNetworkError() {
        // Lets the base class handle its own network-error resume first, then resumes the inner
        // updater and registers callbacks as a normal resume does.
        super.resumeInNetworkError();
        resumeImpl();
    }

    @Override
    protected void resumeImpl() {
        updater.resume();
        // The flag wraps only the registration call, so a finished load reported inside
        // addCallbacks updates the data without a second listener notification.
        skipOnLoadFinishedCallback = true;
        updater.addCallbacks(callbacks);
        skipOnLoadFinishedCallback = false;
    }

    @Override
    protected void pauseImpl() {
        updater.moveToPaused();
    }

    @Override
    protected void startImpl() {
        // Callbacks are added before start so a completion reported by start is not missed.
        updater.addCallbacks(callbacks);
        updater.start();
    }

}
