/*
 * Lazily builds and caches the updaters that the event detail lifecycle asks for: the common start
 * feed, the tab feeds downloader, the periodic signs checker, the event entity loader and the
 * standings updater. Each getter creates its updater on the first call and returns that same
 * instance afterwards, so callers share one updater of each kind per provider. The URL formatter,
 * the feed sign list factory and the available-feed extractor are shared among them. The standings
 * updater is created in the constructor because the sign list factory needs it.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import android.os.Looper;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.dependency.DelayedHandlerWrapper;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.net.updater.ParseTaskFactoryImpl;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestFactory;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestUpdater;
import eu.ralravik.RalraVik_cz.utils.time.SystemClockTimeProvider;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.updater.MultiUpdater;
import eu.ralravik.javalib.net.updater.PeriodicUpdaterImpl;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailFeedList;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailTabs;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterProvider;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedUrlFormatter;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedUrlFormatterImpl;
import eu.ralravik.javalib.utils.Time.PeriodicSchedulerImpl;

public final class DetailUpdaterProvider implements UpdaterProvider {

    private final String eventId;

    private final String eventParticipantId;

    private final EventEntityProvider eventEntityProvider;

    private final FeedUrlFormatter urlFormatter;

    private final FeedSignListFactory feedSignListFactory;

    private final EventHeap eventHeap;

    private final AvailableFeedFeedsExtractor availableFeedFeedsExtractor;

    /**
     * The fields below stay null until their getter is first called.
     */
    private TabFeedsDownloader tabFeedsDownloader;

    private PeriodicUpdaterImpl<FeedSignList> signsFeedUpdater;

    private RequestUpdater<EventDetailFeedList> startNodeUpdater;

    private EventEntityUpdater eventEntityUpdater;

    private StandingsUpdater standingsUpdater;

    DetailUpdaterProvider(String eventId, String eventParticipantId, EventEntityProvider eventEntityProvider, EventHeap eventHeap,
                          AvailableFeedFeedsExtractor availableFeedFeedsExtractor) {
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;
        this.eventEntityProvider = eventEntityProvider;
        this.eventHeap = eventHeap;
        this.availableFeedFeedsExtractor = availableFeedFeedsExtractor;
        this.urlFormatter = new FeedUrlFormatterImpl(Config.get(Keys.PROJECT_TYPE));
        // Calling getStandingsUpdater here creates the standings updater during construction, so
        // the factory and any later getStandingsUpdater call share that one instance.
        this.feedSignListFactory = new FeedSignListFactory(getStandingsUpdater());
    }

    @Override
    public Updater<EventDetailFeedList> getStartNodeUpdater() {
        if (startNodeUpdater == null) {
            // The URL is the configured DATA_URL followed by the formatter's path for the COMMON
            // feed of this event and participant.
            final Request.Builder requestBuilder = new Request.Builder(Config.get(Keys.DATA_URL) + urlFormatter.getUrlFor(DetailFeed.COMMON, eventId, eventParticipantId));
            requestBuilder.setIdent(DetailFeed.COMMON.getIdent());
            requestBuilder.setPriorityLevel("PRIORITY_LEVEL_REPEAT_ON_FAIL");

            // The anonymous factory captures the builder, so every makeRequest call builds from
            // the same URL, ident and priority settings.
            startNodeUpdater = new RequestUpdater<>(
                    new RequestFactory() {
                        @Override
                        public Request makeRequest() {
                            return requestBuilder.build();
                        }
                    },
                    new ParseTaskFactoryImpl(),
                    new EventDetailFeedListParserFactory(eventEntityProvider, availableFeedFeedsExtractor),
                    new EventDetailFeedListHolder(eventEntityProvider, availableFeedFeedsExtractor)
            );


        }
        return startNodeUpdater;
    }

    @Override
    public MultiUpdater<EventDetailTabs> getTabsDownloadNodeUpdater() {
        if (tabFeedsDownloader == null) {
            tabFeedsDownloader = new TabFeedsDownloader(feedSignListFactory, eventEntityProvider, eventId, eventParticipantId, urlFormatter, availableFeedFeedsExtractor);
        }
        return tabFeedsDownloader;
    }

    @Override
    public Updater<FeedSignList> getSingsCheckerUpdater() {
        if (signsFeedUpdater == null) {
            // One builder object serves as the request factory and is also handed to the parser
            // factory, so both work on the same instance.
            final EventSignsFeedRequestBuilder requestFactory = new EventSignsFeedRequestBuilder(urlFormatter, eventId, eventParticipantId);
            final EventDetailSignsFeedParserFactory parserFactory = new EventDetailSignsFeedParserFactory(requestFactory,
                    eventEntityProvider, feedSignListFactory);
            final RequestUpdater<FeedSignList> requestUpdater =
                    new RequestUpdater<>(requestFactory, new ParseTaskFactoryImpl(), parserFactory);

            // Repeats are posted through a handler on the main looper, at the interval configured
            // under UPDATE_INTERVAL and timed by the system clock provider.
            final PeriodicSchedulerImpl periodicScheduler = new PeriodicSchedulerImpl(
                    new DelayedHandlerWrapper(Looper.getMainLooper()), Config.getInt(Keys.UPDATE_INTERVAL), new SystemClockTimeProvider());

            // The one-shot request updater is wrapped with the periodic scheduler so the signs
            // feed is fetched on a schedule rather than once.
            signsFeedUpdater = new PeriodicUpdaterImpl<>(requestUpdater, periodicScheduler);
        }
        return signsFeedUpdater;
    }

    @Override
    public Updater getEventEntityInitUpdater() {
        if (eventEntityUpdater == null) {
            // Only this updater receives eventHeap, which it checks before downloading the detail
            // feed.
            eventEntityUpdater = new EventEntityUpdater(eventHeap, eventId, eventParticipantId, urlFormatter);
        }
        return eventEntityUpdater;
    }

    @Override
    public Updater<FeedSignList> getStandingsUpdater() {
        if (standingsUpdater == null) {
            // This instance is the one the sign list factory already received in the constructor.
            standingsUpdater = new StandingsUpdater(eventEntityProvider);
        }
        return standingsUpdater;
    }
}
