/*
 * Static factory for the app's data updaters: event lists, my games, standings, league pages, top
 * leagues, search, participant pages, rankings, sport lists, web config and event detail. Settings
 * such as the data URL and project values are read from Config when each updater is built. Three
 * shared EventHeap instances are handed to the event-based updaters: a main heap, one for league
 * pages and one for participant pages. The single-request loaders all follow one pattern. They
 * build a Request from the data URL plus a prefix and an id, wrap it in a RequestFactory that
 * always returns that same instance, and pair it with a parser factory in a RequestUpdater.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;
import eu.ralravik.RalraVik_cz.net.updater.event.detail.NewEventDetailUpdater;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParser;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParserFactory;
import eu.ralravik.RalraVik_cz.net.updater.league.LeaguePageModelDataParser;
import eu.ralravik.RalraVik_cz.net.updater.league.top.TopLeagueDataParser;
import eu.ralravik.RalraVik_cz.net.updater.participant.page.ParticipantInfoDataParser;
import eu.ralravik.RalraVik_cz.net.updater.participant.page.ParticipantPageUpdaterHolder;
import eu.ralravik.RalraVik_cz.net.updater.participant.page.ParticipantPageUpdaterHolderImpl;
import eu.ralravik.RalraVik_cz.net.updater.rankingList.RankingDataParser;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestFactory;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestUpdater;
import eu.ralravik.RalraVik_cz.parser.EventEntityFilter;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.RunnableTimerFactory;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.utils.TimeProvider;
import eu.ralravik.javalib.data.context.updater.event.detail.EventDetailContextHolder;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.data.league.top.TopLeagueList;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.FeedReducerImpl;
import eu.ralravik.javalib.net.updater.event.list.feed.ParticipantPageFeed;
import eu.ralravik.javalib.net.updater.searchUpdater.UrlBuilder;
import eu.ralravik.javalib.net.updater.searchUpdater.UrlBuilderImpl;
import eu.ralravik.javalib.net.updater.searchUpdater.UrlBuilderTopSearch;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UpdaterFactory {
    /**
     * Shared by the general event list, my games and event detail updaters.
     */
    private static EventHeap EVENT_HEAP = new EventHeap();
    /**
     * Used only by the league page event list updaters.
     */
    private static EventHeap LEAGUE_PAGE_EVENT_HEAP = new EventHeap();
    /**
     * Shared by the participant page info parser and the participant page section updater.
     */
    private static EventHeap PARTICIPANT_PAGE_EVENT_HEAP = new EventHeap();

    /**
     * Stops each heap before replacing it. Updaters built earlier still hold references to the
     * old, stopped instances, so only updaters built after this call use the new heaps.
     */
    public static void clearHeapSettings() {
        EVENT_HEAP.stop();
        EVENT_HEAP = new EventHeap();
        LEAGUE_PAGE_EVENT_HEAP.stop();
        LEAGUE_PAGE_EVENT_HEAP = new EventHeap();
        PARTICIPANT_PAGE_EVENT_HEAP.stop();
        PARTICIPANT_PAGE_EVENT_HEAP = new EventHeap();
    }

    /**
     * Uses the main heap and applies the given filter inside the parse tasks. Time comes from
     * ServerTimeCalendar instead of the device clock.
     */
    public static Updater<EventListEntity> makeEventListUpdater(EventListEntityFactory eventListEntity, Set<? extends Feed> feeds, EventEntityFilter eventEntityFilter) {
        return new EventListUpdaterImpl(Config.get(Keys.DATA_URL), Config.get(Keys.PROJECT_TYPE), EVENT_HEAP, eventListEntity, feeds,
                Config.getInt(Keys.UPDATE_INTERVAL),
                new EventListUpdaterParseTaskFactoryImpl(eventEntityFilter),
                RunnableTimerFactory.makeTimer(), new TimeProvider() {
                    @Override
                    public long currentTimeMillis() {
                        return ServerTimeCalendar.currentTimeMillis();
                    }
                }, new FeedReducerImpl());
    }

    /**
     * A package-level version that takes an explicit heap and uses the parse task factory without
     * a filter. The league page and participant page builders use it.
     */
    static EventListUpdater makeAbstractEventListUpdater(EventListEntityFactory eventListEntity, Set<Feed> feeds, EventHeap eventHeap) {
        return new EventListUpdaterImpl(Config.get(Keys.DATA_URL), Config.get(Keys.PROJECT_TYPE), eventHeap, eventListEntity, feeds,
                Config.getInt(Keys.UPDATE_INTERVAL),
                new EventListUpdaterParseTaskFactoryImpl(),
                RunnableTimerFactory.makeTimer(), new TimeProvider() {
                    @Override
                    public long currentTimeMillis() {
                        return ServerTimeCalendar.currentTimeMillis();
                    }
                }, new FeedReducerImpl());
    }

    public static MyGamesUpdater makeMyGamesUpdater(EventListEntityFactory eventListEntity,
                                                    boolean withinNextDay, boolean withPreferences,
                                                    Sport sport, int day, boolean notStarted) {
        // Shares the main heap with the general event list updaters.
        return new MyGamesUpdaterImpl(EVENT_HEAP, eventListEntity, withinNextDay, withPreferences, sport, day, notStarted);
    }
    
    /**
     * Casts to MyGamesUpdaterImpl, so it only works on updaters from makeMyGamesUpdater. Any other
     * implementation throws ClassCastException.
     */
    public static void setMyGamesUpdaterSportAndDay(MyGamesUpdater updater, Sport sport, int day){
        ((MyGamesUpdaterImpl)updater).setSportAndDay(sport, day);
    }

    public static Updater<StandingListEntity> makeStandingListUpdater(StandingListEntity standings, int projectId) {
        return new StandingListUpdater(standings, projectId);
    }

    public static Updater<EventListEntity> getLeaguePageUpdater(Section section, String lastFeed, int tournamentStageId, int projectId) {
        // The section works out the feed set from the project id, the last feed and the stage id.
        final Set<Feed> feeds = section.getFeedListGenerator().makeFor(projectId, lastFeed, tournamentStageId);
        // Each make() call returns a new, empty EventListEntity.
        final EventListEntityFactory eventListEntityFactory = new EventListEntityFactory() {
            @Override
            public EventListEntity make() {
                return new EventListEntity();
            }
        };

        return makeAbstractEventListUpdater(eventListEntityFactory, feeds, LEAGUE_PAGE_EVENT_HEAP);
    }

    public static Updater getTopLeagueUpdater(){
        final String projectId = Config.get(Keys.PROJECT_ID);
        // The URL is the data URL followed by "tol_" and the project id. For example, a data URL
        // of "D/" and project "5" give "D/tol_5".
        final String format = String.format("%stol_%s", Config.get(Keys.DATA_URL), projectId);

        final Request request = new Request.Builder(format)
                .setSkipSignCheck(true)
                .build()
                ;

        final ParseTaskFactoryImpl<TopLeagueList> parseTaskFactory = new ParseTaskFactoryImpl();
        DataParserFactory<TopLeagueList> dataParserFactory = new DataParserFactory<TopLeagueList>() {
            @Override
            public DataParser<TopLeagueList> make(Response feed) {
                return new TopLeagueDataParser(feed.getFeed());
            }
        };
        // The request is built once. The factory returns that same instance every time the updater
        // asks for it.
        RequestFactory requestFactory = new RequestFactory() {
            @Override
            public Request makeRequest() {
                return request;
            }
        };
        // A parser is created from the feed text of each response that arrives.
        return new RequestUpdater<TopLeagueList>(requestFactory, parseTaskFactory, dataParserFactory);
    }

    public static AbstractUpdater<StandingEntity> makeAbstractStandingUpdater(StandingEntity standing) {
        return new StandingUpdater(standing);
    }

    public static Updater<SportListEntity> makeSportListUpdater(SportListEntity sportList) {
        return new SportListUpdater(sportList);
    }

    public static Updater<List<ConfigEntity>> makeWebViewInfoUpdater() {
        return new WebConfigUpdater();
    }

    public static Updater<Response> makeRequestLoader(Request request){
        return new RequestLoader(request);
    }

    public static Updater<SearchResultList> makeSearchUpdater(String query, FilterType type) {
        final UrlBuilderImpl urlBuilder = new UrlBuilderImpl(query,
                Config.getInt(Keys.LANGUAGE_ID),
                Config.getInt(Keys.PARENT_PROJECT_ID),
                Config.getInt(Keys.PROJECT_TYPE));
        // Both search flags are set for each of the three filter types. Any other value leaves the
        // builder's defaults.
        switch (type) {
            case ALL:
                urlBuilder.setSearchParticipants(true);
                urlBuilder.setSearchTournaments(true);
                break;
            case TEAM:
                urlBuilder.setSearchParticipants(true);
                urlBuilder.setSearchTournaments(false);
                break;
            case TOURNAMENT:
                urlBuilder.setSearchTournaments(true);
                urlBuilder.setSearchParticipants(false);
                break;
        }
        // Only sports with search enabled are added to the query.
        urlBuilder.addSports(Sports.getSportsWithSearchEnable());

        // A standard search using the query text built above.
        return new SearchUpdater.Builder(SearchUpdater.SearchType.STANDARD, new ParseTaskFactoryImpl<SearchResultList>(), urlBuilder).build();
    }
    
    /**
     * Same filter mapping as makeSearchUpdater, but the top-query builder takes no query text and
     * no sports are added.
     */
    public static Updater<SearchResultList> makeTopQuerySearchUpdater(FilterType type){
        final UrlBuilder urlBuilderTopSearch = new UrlBuilderTopSearch(
                Config.getInt(Keys.LANGUAGE_ID),
                Config.getInt(Keys.PARENT_PROJECT_ID),
                Config.getInt(Keys.PROJECT_TYPE));
        switch (type) {
            case ALL:
                urlBuilderTopSearch.setSearchParticipants(true);
                urlBuilderTopSearch.setSearchTournaments(true);
                break;
            case TEAM:
                urlBuilderTopSearch.setSearchParticipants(true);
                urlBuilderTopSearch.setSearchTournaments(false);
                break;
            case TOURNAMENT:
                urlBuilderTopSearch.setSearchTournaments(true);
                urlBuilderTopSearch.setSearchParticipants(false);
                break;
        }

        return new SearchUpdater.Builder(SearchUpdater.SearchType.TOP_QUERY, new ParseTaskFactoryImpl<SearchResultList>(), urlBuilderTopSearch).build();
    }

    public static Updater<ParticipantPage> makeParticipantPageUpdater(final int sport, final String participantId){
        // The URL is the data URL, then "pi_", the sport, "_" and the participant id. For example,
        // sport 1 and id "abc" give "D/pi_1_abc" for a data URL of "D/".
        final StringBuilder url = new StringBuilder();

        url.append(Config.get(Keys.DATA_URL));
        url.append("pi");
        url.append("_");
        url.append(sport);
        url.append("_");
        url.append(participantId);

        final Request request = new Request.Builder(url.toString())
                .setSkipSignCheck(false)
                .build()
                ;

        final ParseTaskFactoryImpl<ParticipantPage> parseTaskFactory = new ParseTaskFactoryImpl();
        // Each parser gets the participant page heap, the same one
        // makeParticipantPageSectionUpdater passes to its updaters, together with the participant
        // id.
        final DataParserFactory<ParticipantPage> dataParserFactory = new DataParserFactory<ParticipantPage>() {
            @Override
            public DataParser<ParticipantPage> make(Response feed) {
                final ParticipantInfoDataParser participantInfoDataParser = new ParticipantInfoDataParser(
                        PARTICIPANT_PAGE_EVENT_HEAP, feed.getFeed(), participantId);
                return participantInfoDataParser;
            }
        };
        final RequestFactory requestFactory = new RequestFactory() {
            @Override
            public Request makeRequest() {
                return request;
            }
        };
        return new RequestUpdater<>(requestFactory, parseTaskFactory, dataParserFactory);
    }

    public static ParticipantPageUpdaterHolder makeParticipantPageSectionUpdater(final String participantId, final int sportId, int projectId) {
        // The set holds only this one participant feed.
        ParticipantPageFeed feed = new ParticipantPageFeed(participantId, sportId, projectId);

        Set<Feed> feeds = new HashSet<>();
        feeds.add(feed);
        final EventListEntityFactory eventListEntityFactory = new EventListEntityFactory() {
                @Override
                public EventListEntity make() {
                    return new EventListEntity();
                }
        };
        // The list updater and the holder both get the participant page heap, so they share it
        // with the participant info parser.
        final EventListUpdater abstractEventListUpdaterTieParticipantId = makeAbstractEventListUpdater(eventListEntityFactory, feeds, PARTICIPANT_PAGE_EVENT_HEAP);
        final ParticipantPageUpdaterHolder participantPageUpdaterHolder =
                new ParticipantPageUpdaterHolderImpl(abstractEventListUpdaterTieParticipantId, PARTICIPANT_PAGE_EVENT_HEAP, participantId);
        return participantPageUpdaterHolder;
    }

    /**
     * Returns true only for update types 0 and -1. For example, 1 gives false.
     */
    public static boolean isUpdateFeedEnabledFor(int updateType){
        return updateType == 0
                || updateType == -1;
    }

    /**
     * Gives event list updaters new entity instances.
     */
    public interface EventListEntityFactory {
        EventListEntity make();
    }

    /**
     * Adds no methods. It lets setMyGamesUpdaterSportAndDay accept only my games updaters by type.
     */
    public interface MyGamesUpdater extends Updater<EventListEntity> {
    }

    public interface EventDetailUpdater extends Updater<EventDetailUpdaterDataHolder> {
    }

    /**
     * Immutable holder for a single detail tab, set once in the constructor.
     */
    public static class EventDetailUpdaterRequestedTab{
        private final EventEntity.DetailTabs tab;

        public EventDetailUpdaterRequestedTab(EventEntity.DetailTabs tab) {
            this.tab = tab;
        }

        public EventEntity.DetailTabs getTab() {
            return tab;
        }
    }

    /**
     * What an event detail updater delivers: the event, a tab and the collection of loaded tabs.
     */
    public interface EventDetailUpdaterDataHolder{
        EventEntity getEvent();
        EventEntity.DetailTabs getTab();
        Collection<EventEntity.DetailTabs> getLoadedTabs();
    }



    public static NewEventDetailUpdater makeNewEventDetailUpdater(EventDetailContextHolder contextHolder) {
        // Uses the main heap, keyed by the event id and participant id taken from the context.
        return new NewEventDetailUpdater(EVENT_HEAP, contextHolder.getEventId(), contextHolder.getEventParticipantId());
    }

    public static Updater<RankingList> makeRankingListUpdater(String rankingListId) {
        // The URL is the data URL followed by "ra_" and the ranking list id, and the sign check
        // stays on.
        final String format = String.format("%sra_%s", Config.get(Keys.DATA_URL), rankingListId);

        final Request request = new Request.Builder(format)
                .setSkipSignCheck(false)
                .build()
                ;

        final ParseTaskFactoryImpl<RankingList> parseTaskFactory = new ParseTaskFactoryImpl();
        DataParserFactory<RankingList> dataParserFactory = new DataParserFactory<RankingList>() {
            @Override
            public DataParser<RankingList> make(Response feed) {
                return new RankingDataParser(feed.getFeed());
            }
        };
        RequestFactory requestFactory = new RequestFactory() {
            @Override
            public Request makeRequest() {
                return request;
            }
        };
        return new RequestUpdater<>(requestFactory, parseTaskFactory, dataParserFactory);
    }

    public static Updater<LeaguePageModel> makeLeaguePageMainUpdater(String tournamentId) {
        // The URL is the data URL followed by "tsi_" and the tournament id, parsed into a
        // LeaguePageModel.
        final String format = String.format("%stsi_%s", Config.get(Keys.DATA_URL), tournamentId);

        final Request request = new Request.Builder(format)
                .setSkipSignCheck(false)
                .build()
                ;

        final ParseTaskFactoryImpl<LeaguePageModel> parseTaskFactory = new ParseTaskFactoryImpl();
        DataParserFactory<LeaguePageModel> dataParserFactory = new DataParserFactory<LeaguePageModel>() {
            @Override
            public DataParser<LeaguePageModel> make(Response feed) {
                return new LeaguePageModelDataParser(feed.getFeed());
            }
        };
        RequestFactory requestFactory = new RequestFactory() {
            @Override
            public Request makeRequest() {
                return request;
            }
        };
        return new RequestUpdater<>(requestFactory, parseTaskFactory, dataParserFactory);
    }
}
