/*
 * Builds the list of favourite events from two sources, followed events (MyGames) and followed
 * teams (MyTeams), and hands the actual downloading to a child event list updater. Whenever the
 * set of feeds it needs changes, it swaps in a new child. On start, persisted MyGames feed texts
 * are parsed in the background into the shared event heap. Only after that does initialized become
 * true and the first feed check run. Static change callbacks, a sport or day change, a resume and
 * every finished child load all lead to forceCheckData. That method regenerates the feed set and
 * replaces the child only when the set differs.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.os.AsyncTask;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;
import eu.ralravik.javalib.parser.SimpleParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Updater with callbacks to provide data for list of favorite events
 */
class MyGamesUpdaterImpl extends AbstractUpdater<EventListEntity> implements UpdaterFactory.MyGamesUpdater {

    /**
     * Sentinel meaning a version has not yet been read from MyGames or MyTeams.
     */
    private static final int INVALID_VERSION = -1;

    /**
     * The feed set the current child was built from. forceCheckData compares a freshly generated
     * set against it with equals, so Feed equality decides whether the child is replaced.
     */
    private final HashSet<Feed> feeds;
    private UpdaterFactory.EventListEntityFactory eventListEntityFactory;
    /**
     * Filled directly by the generate methods, replaced by the data of a finished child load and
     * by prepare() while paused. EmptyUpdater serves this same entity.
     */
    private EventListEntity eventListEntity;
    private final EventHeap eventHeap;
    private final boolean loadMyteams;
    private final boolean loadMyGames;
    /**
     * Starts as an EmptyUpdater, so getData and moveToStarted have a child to call before the
     * first feed check.
     */
    private EventListUpdater eventListUpdater;
    /**
     * Set on the main thread once the cached feed data has been parsed. Until then getData returns
     * null and both change callbacks do nothing.
     */
    private boolean initialized;
    private Sport sport;
    private int day;

    /**
     * Last versions seen. checkData skips regeneration while neither enabled source has moved past
     * them.
     */
    private int myTeamsVersion = INVALID_VERSION;
    private int myGamesVersion = INVALID_VERSION;

    /**
     * Null until the background pass in startImpl builds it from the cached feed keys. From then
     * on the wrapping factory rebuilds it on every make().
     */
    private EventListUpdater.Settings myGamesCacheSettings;

    private boolean hasOdds;

    public MyGamesUpdaterImpl(EventHeap eventHeap, final UpdaterFactory.EventListEntityFactory eventListEntityFactory,
                              boolean loadMyGames, boolean loadMyteams, Sport sport, int day, boolean hasOdds) {
        super(new DummyFeedDownloader());
        this.eventHeap = eventHeap;
        this.hasOdds = hasOdds;
        // Every child gets its entities from this wrapper. Once cache settings exist, it rebuilds
        // them from the current MyGames feed set and prefills the new entity from the heap, so a
        // fresh child starts with the events already known.
        this.eventListEntityFactory = new UpdaterFactory.EventListEntityFactory() {
            @Override
            public EventListEntity make() {
                EventListEntity eventListEntity = eventListEntityFactory.make();
                if (myGamesCacheSettings != null) {
                    Set<MyGameFeed> eventIds = MyGames.getEventsWithFeedsToRequest();
                    myGamesCacheSettings = new EventListUpdaterImpl.SettingsImpl(eventIds);
                    eventHeap.fillEventListEntity(myGamesCacheSettings, eventListEntity);
                    eventHeap.fillEventListEntityWithEventsFromMyGameFeeds(eventIds, eventListEntity);
                }
                return eventListEntity;
            }
        };
        // myGamesCacheSettings is still null here, so this first entity comes straight from the
        // caller's factory with no heap prefill.
        this.eventListEntity = this.eventListEntityFactory.make();

        this.loadMyGames = loadMyGames;
        this.loadMyteams = loadMyteams;
        feeds = new HashSet<>();
        eventListUpdater = new EmptyUpdater(MyGamesUpdaterImpl.this);
        this.sport = sport;
        this.day = day;
    }

    /**
     * When MyGames events are not loaded, the current data is simply delivered again. Otherwise
     * the feeds are rechecked, and if that reports no data change (versions unchanged, or no new
     * non-empty child), the data is delivered again with caches restored.
     */
    protected MyGames.Callbacks myGamesCallbacks = new MyGames.Callbacks() {
        @Override
        public void onChange() {
            super.onChange();
            if (initialized) {
                if (!loadMyGames) {
                    rebuildAndUpdate(false);
                } else if (!checkData()) {
                    rebuildAndUpdate(true);
                }
            }
        }
    };

    /**
     * Delivers the current child's data to the finished callbacks. Nothing happens when the child
     * has no data, for example an EmptyUpdater while this updater is not started. With clearCache
     * set, EventListEntity.restoreAll runs first.
     */
    private void rebuildAndUpdate(boolean clearCache) {
        EventListEntity eventListEntity = eventListUpdater.getData();
        if (eventListEntity != null) {
            if (clearCache)
                EventListEntity.restoreAll();
            runOnFinishedCallbacks(eventListEntity);
        }
    }

    /**
     * Same decision as the MyGames callback, applied to MyTeams changes, without calling
     * super.onChange.
     */
    protected MyTeams.Callbacks myTeamsCallbacks = new MyTeams.Callbacks() {
        @Override
        public void onChange() {
            if (initialized) {
                if (!loadMyteams){
                    rebuildAndUpdate(false);
                } else if (!checkData()){
                    rebuildAndUpdate(true);
                }
            }
        }
    };

    /**
     * Also fills eventListEntity from the heap as a side effect. A MyGames feed is kept when its
     * event id is in the set the heap returns or its day has update feeds enabled. League list
     * feeds are added for kept feeds of the current sport: e.g. day 2, sport 1 with a kept feed
     * for day 2, sport 1 adds make(2, sport, hasOdds), and a kept feed of sport 1 with update
     * feeds enabled adds make(0, sport, hasOdds).
     */
    private Set<Feed> generateMyGamesFeeds() {
        Set<Feed> result = new HashSet<>();

        // myGames Feeds
        Set<MyGameFeed> myGameFeeds = MyGames.getEventsWithFeedsToRequest();
        Set<String> loadedFeeds = eventHeap.fillEventListEntityWithEventsFromMyGameFeeds(myGameFeeds, eventListEntity);
        boolean leagueFeedForNow = false;
        boolean leagueFeedForAll = false;
        for (MyGameFeed myGameFeed : myGameFeeds) {
            int day = myGameFeed.getDay();
            boolean hasRunningEvents = UpdaterFactory.isUpdateFeedEnabledFor(day);
            if (loadedFeeds.contains(myGameFeed.getEventId()) || hasRunningEvents) {
                result.add(myGameFeed);
                if (day == this.day && myGameFeed.getSportId() == this.sport.getId())
                    leagueFeedForNow = true;

                if (hasRunningEvents && myGameFeed.getSportId() == this.sport.getId())
                    leagueFeedForAll = true;
            }
        }
        if (leagueFeedForNow) {
            result.add(Dependency.getForConfig(DependencyConfig.forSport(sport)).getFeedFactoryResolver()
                    .getLeagueListFeedFactory().make(day, sport, hasOdds));
        }

        if (leagueFeedForAll) {
            result.add(Dependency.getForConfig(DependencyConfig.forSport(sport)).getFeedFactoryResolver()
                    .getLeagueListFeedFactory().make(0, sport, hasOdds));
        }
        return result;
    }

    /**
     * Fills eventListEntity with the heap's events for the teams to load, then returns that same
     * team set as the feeds to request.
     */
    private Set<MyTeamsFeed> generateMyTeamsFeeds() {
        // MyTeams Feeds
        eventHeap.fillEventListEntityWithMyTeamsEvents(MyTeams.getTeamsToLoad(), eventListEntity);

        return MyTeams.getTeamsToLoad();
    }

    /**
     * Inexpensive guard: feeds are regenerated only when an enabled source's version differs from
     * the last one seen. Otherwise it returns false.
     */
    private boolean checkData() {
        if (loadMyGames && myGamesVersion != MyGames.getVersion() ||
                loadMyteams && myTeamsVersion != MyTeams.getVersion()) {
            return forceCheckData();
        }
        return false;
    }

    private boolean forceCheckData() {
        return forceCheckData(false);
    }

    /**
     * Records the current versions, asks the entity to rebuild its structure and regenerates the
     * feed set from the enabled sources. The child is replaced only when the set differs. Returns
     * true only when the set changed, is non-empty, and the call came from a finished child load
     * or the previous child was null. On false, callers start or resume the current child
     * themselves.
     */
    private boolean forceCheckData(boolean isLoadTaskFinished) {
        boolean dataChanged = false;

        myGamesVersion = MyGames.getVersion();
        myTeamsVersion = MyTeams.getVersion();
        eventListEntity.requestRebuildStructure();

        Set<Feed> newFeeds = new HashSet<>();

        if (loadMyGames) {
            newFeeds.addAll(generateMyGamesFeeds());
        }

        if (loadMyteams) {
            newFeeds.addAll(generateMyTeamsFeeds());
        }

        if (!newFeeds.equals(feeds)) {
            feeds.clear();
            feeds.addAll(newFeeds);
            // The old child is detached and stopped inside setEventListUpdater. Keeping the
            // reference here only allows the null comparison below.
            EventListUpdater oldEventListUpdater = eventListUpdater;
            setEventListUpdater(makeEventListUpdater());

            dataChanged = isLoadTaskFinished && !feeds.isEmpty();
            dataChanged = dataChanged || (!feeds.isEmpty() && oldEventListUpdater == null);
        }

        return dataChanged;
    }

    /**
     * An empty feed set yields an EmptyUpdater that echoes this updater's entity. Otherwise
     * UpdaterFactory builds a child from the wrapping factory, the feeds and the heap.
     */
    private EventListUpdater makeEventListUpdater() {
        EventListUpdater result =
                feeds.isEmpty() ? new EmptyUpdater(MyGamesUpdaterImpl.this) : UpdaterFactory.makeAbstractEventListUpdater(eventListEntityFactory, feeds, eventHeap);

        if (!feeds.isEmpty()) {
            // forward the child updater's callbacks to this updater
            result.addCallbacks(new Callbacks<EventListEntity>() {
                @Override
                public void onLoadFinished(EventListEntity data) {
                    eventListEntity = data;
                    MyGames.updateEvents(EventListEntity.eventsWithUpdatedStartTime);
                    if (forceCheckData(true)) {
                        runOnRefreshCallbacks();
                    } else {
                        runOnFinishedCallbacks(data);
                    }
                }

                @Override
                public void onNetworkError() {
                }

                @Override
                public void onRefresh() {
                    runOnRefreshCallbacks();
                }

                @Override
                public void onRestart() {
                    MyGamesUpdaterImpl.this.runOnRestartCallbacks();
                }
            });
        }

        return result;
    }

    /**
     * Detaches the old child (from the child list if it is an AbstractUpdater, then moveToStopped)
     * before attaching the new one. It then aligns the new child with this updater's state: when
     * started, the child is started and a refresh is signalled if it is not up to date; when
     * paused, its prepared data becomes the entity and is delivered at once.
     */
    private void setEventListUpdater(EventListUpdater eventListUpdater) {
        if (this.eventListUpdater != null) {
            if (this.eventListUpdater instanceof AbstractUpdater)
                removeChild((AbstractUpdater) this.eventListUpdater);

            this.eventListUpdater.moveToStopped();
        }
        this.eventListUpdater = eventListUpdater;
        if (this.eventListUpdater instanceof AbstractUpdater)
            addChild((AbstractUpdater) this.eventListUpdater);

        if (isStarted()) {
            this.eventListUpdater.moveToStarted();
            if (!this.eventListUpdater.isUpToDate())
                runOnRefreshCallbacks();
        } else if (isPaused()) {
            eventListEntity = this.eventListUpdater.prepare();
            runOnFinishedCallbacks(eventListEntity);
        }
    }


    /**
     * Callbacks are registered first. The background pass parses each persisted MyGames feed,
     * fills the entity through the cache settings and sets their latest update in the heap.
     * onPostExecute then marks the updater initialized and, if it is still started, checks the
     * feeds, starting the current child only when that check reports no data change.
     */
    @Override
    public void startImpl() {
        addStaticApiCallbacks();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                MyGames.updateEvents(EventListEntity.eventsWithUpdatedStartTime);
                final Map<MyGameFeed, StringBuilder> cachedData = MyGames.getPersistentGamesData();
                List<EventListEntity> parserTasks = new ArrayList<>();

                for (final Map.Entry<MyGameFeed, StringBuilder> myGameFeedData : cachedData.entrySet()) {
                    // Each cached feed parses into its own copy of the entity. The completion
                    // runnable marks which feed the data came from and reports it to the heap.
                    final EventListEntity listEntity = new EventListEntity(eventListEntity);
                    parserTasks.add(listEntity);
                    EventListParser parser = new EventListParser(listEntity, eventHeap);
                    SimpleParser.parse(parser, myGameFeedData.getValue().toString(), EventListFeeds.FULL, new Runnable() {
                        @Override
                        public void run() {
                            listEntity.notifyNewDataParsedFrom(myGameFeedData.getKey());
                            eventHeap.onLoadFinished(listEntity, myGameFeedData.getKey());
                        }
                    }, parser.getFeedPartPreParser());
                }

                myGamesCacheSettings = new EventListUpdaterImpl.SettingsImpl(cachedData.keySet());
                eventHeap.fillEventListEntity(myGamesCacheSettings, eventListEntity);
                eventHeap.setLatestUpdate(myGamesCacheSettings, Long.MAX_VALUE);
                parserTasks.clear();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Set before the feed check so that change callbacks arriving afterwards are acted
                // on.
                initialized = true;
                if (isStarted()) {
                    if (!forceCheckData()) {
                        eventListUpdater.moveToStarted();
                    }
                }
            }
        }.execute();
    }

    @Override
    public void stopImpl() {
        removeStaticApiCallbacks();
    }

    @Override
    public void pauseImpl() {
        removeStaticApiCallbacks();
    }

    /**
     * Callbacks removed in pause are added back, and the feeds are regenerated unconditionally.
     * The child is then started, falling back to moveToResumed when moveToStarted returns false.
     */
    @Override
    public void resumeImpl() {
        addStaticApiCallbacks();
        if (!forceCheckData()) {
            if(!eventListUpdater.moveToStarted()) {
                eventListUpdater.moveToResumed();
            }
        }
    }

    @Override
    protected EventListEntity getData() {
        // Null until the cached data has been parsed in startImpl.
        return !initialized ? null : eventListUpdater.getData();
    }


    /**
     * Data come from the child event list updater.
     * @param feed the feed.
     */
    @Override
    protected void onFeedReady(Response feed) {
    }

    private void addStaticApiCallbacks() {
        MyGames.addCallbacks(myGamesCallbacks);
        MyTeams.addCallbacks(myTeamsCallbacks);
    }

    /**
     * The values returned by removeCallbacks become the last-seen versions, so a later checkData
     * compares against the versions at the moment of removal.
     */
    private void removeStaticApiCallbacks() {
        myGamesVersion = MyGames.removeCallbacks(myGamesCallbacks);
        myTeamsVersion = MyTeams.removeCallbacks(myTeamsCallbacks);
    }

    /**
     * League list feeds depend on sport and day, so the feeds are regenerated unconditionally. The
     * returned change flag is ignored.
     */
    public void setSportAndDay(Sport newSport, int newDay) {
        sport = newSport;
        day = newDay;
        forceCheckData();
    }


    /**
     * Stands in as the child when there are no feeds. It never downloads and reports the parent's
     * entity on start and resume. getData returns that entity only while the parent is started,
     * while prepare returns it in any state.
     */
    private static class EmptyUpdater extends AbstractUpdater<EventListEntity> implements EventListUpdater {

        private final MyGamesUpdaterImpl myGamesUpdater;

        private EmptyUpdater(MyGamesUpdaterImpl myGamesUpdater) {
            super(new DummyFeedDownloader());
            this.myGamesUpdater = myGamesUpdater;
        }

        @Override
        protected void startImpl() {
            myGamesUpdater.runOnFinishedCallbacks(myGamesUpdater.eventListEntity);
        }

        @Override
        protected void pauseImpl() {

        }

        @Override
        protected void resumeImpl() {
            myGamesUpdater.runOnFinishedCallbacks(myGamesUpdater.eventListEntity);
        }

        @Override
        protected void stopImpl() {

        }

        @Override
        public EventListEntity getData() {
            return myGamesUpdater.isStarted() ? myGamesUpdater.eventListEntity : null;
        }

        @Override
        protected void onFeedReady(Response feed) {

        }

        @Override
        public EventListEntity prepare() {
            return myGamesUpdater.eventListEntity;
        }
    }


}
