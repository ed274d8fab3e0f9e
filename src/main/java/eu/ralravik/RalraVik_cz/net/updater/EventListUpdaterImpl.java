package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.utils.RunnableTimer;
import eu.ralravik.RalraVik_cz.utils.TimeProvider;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.FeedReducer;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Event list of a set of feeds. Feeds not loaded within the update interval are downloaded and
 * parsed into the heap, then the list is filled from the heap. While started, feeds with an
 * update feed poll it every interval; an update older than the update feed covers reloads the
 * whole feed.
 */
public class EventListUpdaterImpl extends AbstractUpdater<EventListEntity> implements EventListUpdater {

    private final String dataUrl;
    private final String projectType;
    private final EventHeap eventHeap;
    private final UpdaterFactory.EventListEntityFactory eventListEntityFactory;
    private final Set<Feed> feeds;
    private final int updateInterval;
    private final EventListUpdaterParseTaskFactoryImpl parseTaskFactory;
    private final RunnableTimer timer;
    private final TimeProvider timeProvider;
    private final FeedReducer feedReducer;
    private final SettingsImpl settings;

    /**
     * Downloads awaited in the current round, by request ident; the value tells an update apart.
     */
    private final Map<String, Feed> awaitedFeeds = new HashMap<>();
    private final Set<String> awaitedUpdates = new HashSet<>();
    /**
     * Downloads that failed, by request ident; a retry sends them again, and their answer is taken.
     */
    private final Map<String, Feed> failedFeeds = new HashMap<>();
    private int runningParseTasks;
    private EventListEntity data;

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStarted()) {
                requestUpdates();
            }
        }
    };

    public EventListUpdaterImpl(String dataUrl, String projectType, EventHeap eventHeap,
                                UpdaterFactory.EventListEntityFactory eventListEntityFactory, Set<? extends Feed> feeds,
                                int updateInterval, EventListUpdaterParseTaskFactoryImpl parseTaskFactory,
                                RunnableTimer timer, TimeProvider timeProvider, FeedReducer feedReducer) {
        this.dataUrl = dataUrl;
        this.projectType = projectType;
        this.eventHeap = eventHeap;
        this.eventListEntityFactory = eventListEntityFactory;
        this.feeds = new HashSet<Feed>(feeds);
        this.updateInterval = updateInterval;
        this.parseTaskFactory = parseTaskFactory;
        this.timer = timer;
        this.timeProvider = timeProvider;
        this.feedReducer = feedReducer;
        this.settings = new SettingsImpl(feeds);
    }

    @Override
    protected void startImpl() {
        load(false);
    }

    /**
     * Downloads every feed again, however fresh.
     */
    @Override
    protected void refreshImpl() {
        load(true);
    }

    @Override
    protected void resumeImpl() {
        load(false);
    }

    @Override
    protected void pauseImpl() {
        timer.cancel();
    }

    @Override
    protected void stopImpl() {
        timer.cancel();
        awaitedFeeds.clear();
        awaitedUpdates.clear();
        failedFeeds.clear();
    }

    /**
     * Requests every download feed that is out of date (all with force); with none, delivers from
     * the heap at once.
     */
    private void load(boolean force) {
        timer.cancel();
        long now = timeProvider.currentTimeMillis();
        Map<Feed, Long> latest = new HashMap<>();
        for (Feed feed : feeds) {
            Feed download = feed instanceof MyGameFeed ? ((MyGameFeed) feed).getFeedToDownload() : feed;
            long time = Math.max(eventHeap.getLatestUpdate(feed), eventHeap.getLatestUpdate(download));
            Long known = latest.get(download);
            latest.put(download, known == null ? time : Math.min(known, time));
        }
        for (Feed feed : feedReducer.reduce(feeds)) {
            Long time = latest.get(feed);
            if (awaitedFeeds.containsValue(feed)) {
                continue;
            }
            if (force || time == null || (time != Long.MAX_VALUE && now - time >= updateInterval)) {
                request(feed, feed.getUrl(projectType), false);
            }
        }
        if (awaitedFeeds.isEmpty() && runningParseTasks == 0) {
            deliver();
        }
    }

    private void request(Feed feed, String name, boolean update) {
        awaitedFeeds.put(name, feed);
        failedFeeds.remove(name);
        if (update) {
            awaitedUpdates.add(name);
        }
        getFeedDownloader().makeRequest(new Request.Builder(dataUrl + name).setIdent(name).build());
    }

    /**
     * Polls the update feed of each loaded feed; a feed whose last load is older than the update
     * feed covers is loaded whole again.
     */
    private void requestUpdates() {
        long now = timeProvider.currentTimeMillis();
        for (Feed feed : feedReducer.reduce(feeds)) {
            Feed updateFeed = feed.getUpdateFeed();
            if (updateFeed == null || awaitedFeeds.containsValue(feed)) {
                continue;
            }
            if (now - eventHeap.getLatestUpdate(feed) > EventListFeeds.UPDATE.getValidIntervalLimit()) {
                request(feed, feed.getUrl(projectType), false);
            } else {
                request(feed, updateFeed.getUrl(projectType), true);
            }
        }
        scheduleUpdate();
    }

    /**
     * The next poll, when a feed has an update feed; it does nothing unless the updater is started
     * by then.
     */
    private void scheduleUpdate() {
        for (Feed feed : feedReducer.reduce(feeds)) {
            if (feed.getUpdateFeed() != null) {
                timer.schedule(updateRunnable, updateInterval);
                return;
            }
        }
    }

    @Override
    protected void onFeedReady(Response response) {
        final String ident = response.request.ident();
        final Feed feed = awaitedFeeds.containsKey(ident) ? awaitedFeeds.remove(ident) : failedFeeds.remove(ident);
        if (feed == null) {
            return;
        }
        final boolean update = awaitedUpdates.remove(ident);
        final long loadTime = timeProvider.currentTimeMillis();
        runningParseTasks++;
        parseTaskFactory.makeParseTask(eventHeap, feed, response.getFeed(), update, new Runnable() {
            @Override
            public void run() {
                runningParseTasks--;
                eventHeap.setLatestUpdate(new SettingsImpl(Collections.singleton(feed)), loadTime);
                if (awaitedFeeds.isEmpty() && runningParseTasks == 0 && !isStopped()) {
                    deliver();
                }
            }
        }).execute();
    }

    /**
     * A failed download is no longer awaited, so the next load or poll requests it again; until then
     * the answer to the same request sent again by a retry is taken, as an update if it was one.
     */
    @Override
    protected void onFeedFail(Response response) {
        Feed feed = awaitedFeeds.remove(response.request.ident());
        if (feed != null) {
            failedFeeds.put(response.request.ident(), feed);
        }
        if (feed != null && eventHeap.getFeedEntity(feed) != null && awaitedFeeds.isEmpty() && runningParseTasks == 0) {
            scheduleUpdate();
        }
        super.onFeedFail(response);
    }

    /**
     * Refills the list from the heap and hands it to the callbacks.
     */
    private void deliver() {
        data = prepare();
        runOnFinishedCallbacks(data);
        scheduleUpdate();
    }

    @Override
    public EventListEntity getData() {
        return data;
    }

    @Override
    public EventListEntity prepare() {
        EventListEntity eventListEntity = eventListEntityFactory.make();
        eventHeap.fillEventListEntity(settings, eventListEntity);
        return eventListEntity;
    }

    /**
     * Feeds of a list, equal when the feeds are.
     */
    public static class SettingsImpl implements EventListUpdater.Settings {
        private final Set<Feed> feeds;

        public SettingsImpl(Set<? extends Feed> feeds) {
            this.feeds = Collections.unmodifiableSet(new HashSet<Feed>(feeds));
        }

        @Override
        public Set<Feed> getFeeds() {
            return feeds;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SettingsImpl && feeds.equals(((SettingsImpl) o).feeds);
        }

        @Override
        public int hashCode() {
            return feeds.hashCode();
        }
    }
}
