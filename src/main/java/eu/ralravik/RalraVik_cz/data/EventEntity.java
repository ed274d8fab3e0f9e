/*
 * Wraps one sports event's EventModel and gives it to list parsing, detail parsing, sorting, My
 * Games logic and the detail screen's tabs. Parsers call the simpleParseEntity and feed or row
 * callbacks, which forward to EventModelParser or EventDetailParser and fill the shared model.
 * List and detail views then read that same model through the prepare binders, fillDetailView and
 * getDataForTab. The nested DetailTabs enum lists the detail tabs and the feed-only entries, each
 * mapped to the DetailFeed values it needs. Live status comes from the injected EventLiveChecker,
 * and the header view manager, share info, standings entity and H2H row model are created on first
 * use and then reused.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.EventModelH2HDataRow;
import eu.ralravik.RalraVik_cz.data.event.list.HorseEventViewModelImpl;
import eu.ralravik.RalraVik_cz.data.event.scratch.PlayersGroupImpl;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParserConfig;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParamsEventImpl;
import eu.ralravik.RalraVik_cz.view.EventH2HViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.EventSummaryListFactory;
import eu.ralravik.RalraVik_cz.view.event.list.item.ColumnsEventModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListViewFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventViewModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.GolfResultsModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.RalraVik_cz.view.event.list.item.NoDuelEventModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.NoDuelGolfEventModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceEventViewModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.RacingMyTeamsModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.StageMyTeamsModelImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.scratch.list.EventScratchProvider;
import eu.ralravik.javalib.data.event.participant.ParticipantType;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.data.sort.SortKey;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.net.updater.event.detail.DetailTabType;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.FullFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventEntity  implements EventListAdapter.ResizeAble, EventListParser.EventListParserParsableEntity, MyGamesEventEntity, SimpleParsable {
    /**
     * Length of the window, in milliseconds, during which a finished event keeps showing in the
     * live tab; showInLiveTab compares it with the time elapsed since model.finishedTime.
     */
    public static final int TIME_LIVE_MATCH_SHOW_AFTER_END_MS = 30000;



    @Override
    protected void finalize() throws Throwable {
        model = null;
        super.finalize();
    }

    /**
     * Key for the full event list, built in the constructor with popularity taken into account;
     * null when the league had no sport at construction.
     */
    private final SortKey sortKey;
    /**
     * Same kind of key built with popularity ignored; read by getSortAllMyMatches.
     */
    private final SortKey sortKeyMyMatches;
    /**
     * Decides live status for isLive and showInLiveTab.
     */
    private final EventLiveChecker eventLiveChecker;

    /**
     * Detail tabs plus feed-only entries of the event detail screen. Entries with fakeTab true
     * (COMMON, UPDATE, EVENT) and entries with a parentTab carry feeds without being ordinary
     * tabs. Entries meant as ordinary tabs have sortKey 1 to 11, the rest 0.
     */
    public static enum DetailTabs implements eu.ralravik.RalraVik_cz.view.fragment.detail.Tab, DetailTabType {


        /**
         * Argument order is ident, sortKey, signKey, title translation resource, fakeTab,
         * parentTab, then the feeds, the first of which becomes the main feed. SUMMARY lists five
         * feeds, so its odds, pitchers and scratch data are loaded together with the summary.
         */
        SUMMARY("SU",1,"CD",11, false, null, DetailFeed.SUMMARY, DetailFeed.LIVE_ODDS, DetailFeed.PREMATCH_ODDS, DetailFeed.PITCHERS, DetailFeed.SCRATCH),
        STATISTICS("ST",2,"CE",12, false, null, DetailFeed.STATISTICS),
        PLAYER_STATISTICS("PS", 3,"PS",13, false, null, DetailFeed.PLAYER_STATISTICS),
        LINEUPS("LI",4,"CG", 14, false, null, DetailFeed.LINEUPS, DetailFeed.SCRATCH),
        LIVE_COMMENTS("LC",5,"CF", 15, false, null, DetailFeed.LIVE_COMMENTS),
        MATCH_HISTORY("MH",6,"CJ", 16, false, null, DetailFeed.MATCH_HISTORY),
        HIGHLIGHTS("HI", 7, "CL", 34, false, null, DetailFeed.HIGHLIGHTS),
        ODDS("OD",8,"", 17, false, null, DetailFeed.ODDS_COMPARISON),
        HEAD2HEAD("HH",9,"", 18, false, null, DetailFeed.HEAD2HEAD),
        STANDING("TA",10,"CI", 19, false, null, DetailFeed.STANDINGS),
        /**
         * DRAW uses the same STANDINGS feed as STANDING, so both tabs read one download.
         */
        DRAW("DR",11,"", 20, false, null, DetailFeed.STANDINGS),

        COMMON("", 0, "CA", 0, true, null, DetailFeed.COMMON),
        UPDATE("", 0, "", 0, true, null, DetailFeed.UPDATE),
        EVENT("", 0, "", 0, true, null, DetailFeed.DETAIL),

        /**
         * These four name SUMMARY as parent tab, and each of their feeds is also in SUMMARY's feed
         * set.
         */
        LIVE_ODDS("", 0, "CN", 0, false, SUMMARY, DetailFeed.LIVE_ODDS),
        PREMATCH_ODDS("", 0, "", 0, false, SUMMARY, DetailFeed.PREMATCH_ODDS),
        PITCHERS("PI",0,"PI",0,false, SUMMARY, DetailFeed.PITCHERS),
        SCRATCH("SCR", 0, "", 0, false, SUMMARY, DetailFeed.SCRATCH);

        @Override
        public String getIdent() {
            return ident;
        }
        public int getSortKey() {
            return sortKey;
        }
        @Override
        public String getTitle(Sport sport) {
            return sport.getTrans(sportTranslateTitleResource);
        }
        protected boolean fakeTab;
        protected String ident;
        protected String signKey;
        protected int sortKey;
        protected DetailTabs parentTab;
        private final int sportTranslateTitleResource;
        private final Set<DetailFeed> feeds;
        private DetailFeed mainFeed;

        private DetailTabs(String ident, int sortKey, String signKey, int sportTranslateTitleResource, boolean fakeTab, DetailTabs parentTab, DetailFeed... feeds) {
            this.ident = ident;
            this.sortKey = sortKey;
            this.signKey = signKey;
            this.sportTranslateTitleResource = sportTranslateTitleResource;
            this.fakeTab = fakeTab;
            this.parentTab = parentTab;
            // Every constant passes at least one feed, so feeds[0] exists. It is kept separately
            // because the set below has no order.
            mainFeed = feeds[0];
            this.feeds = new HashSet<DetailFeed>(Arrays.asList(feeds));
        }

        public DetailFeed getMainFeed() {
            return mainFeed;
        }

        @Override
        public Set<DetailFeed> getFeeds() {
            // Returns a new set each call, so callers can add or remove feeds without touching the
            // constant's own set, which every user of the enum shares.
            return new HashSet<DetailFeed>(feeds);
        }

        public DetailTabs getParentTab() {
            return parentTab;
        }

        /**
         * Linear search in declaration order. The first constant with an equal ident wins, so
         * constants that share an ident resolve to the earliest one, and an unknown ident gives
         * null. Example: "PI" returns PITCHERS.
         */
        public static DetailTabs getByIdent(String ident){
            DetailTabs[] values = values();
            int valuesL = values.length;
            for(int i=0;i<valuesL;i++) {
                if(values[i].ident.equals(ident)) {
                    return values[i];
                }
            }
            return null;
        }

        /**
         * Keeps only the tabs that the sport's layout helper allows. A null sport gives an empty
         * set, and the input set is left unchanged.
         */
        public static HashSet<DetailTabs> filterBySport(HashSet<DetailTabs> tabs, Sport sport) {
            HashSet<DetailTabs> result = new HashSet<DetailTabs>();
            for(DetailTabs tab:tabs) {
                if(sport != null && sport.getLayoutHelper().isTabAvailable(tab)) {
                    result.add(tab);
                }
            }
            return result;
        }

        /**
         * Counts through values(), so it returns values()[position]: 0 gives SUMMARY, 10 gives
         * DRAW and 11 gives COMMON. Positions count all 18 constants, hidden ones included;
         * negative positions and positions of 18 or more give null.
         */
        public static DetailTabs getByPosition(int position) {
            DetailTabs[] values = values();
            int valuesL = values.length;
            int currentPosition = 0;
            for(int i=0;i<valuesL;i++) {
                if(currentPosition == position) {
                    return values[i];
                }
                currentPosition++;
            }
            return null;
        }

        /**
         * Same first-match search as getByIdent, but on signKey. Several constants share a sign
         * key, so the earliest declared one is returned.
         */
        public static DetailTabs getBySignKey(String signKey){
            DetailTabs[] values = values();
            int valuesL = values.length;
            for(int i=0;i<valuesL;i++) {
                if(values[i].signKey.equals(signKey)) {
                    return values[i];
                }
            }
            return null;
        }

        /**
         * Compares against each constant's translated title for the given sport, so one title
         * string can map to different tabs in different sports; null when nothing matches.
         */
        public static DetailTabs getByTitle(String title, Sport sport) {
            DetailTabs[] values = values();
            int valuesL = values.length;
            for(int i=0;i<valuesL;i++) {
                if(values[i].getTitle(sport).equals(title)) {
                    return values[i];
                }
            }
            return null;
        }

        public boolean isFake() {
            return fakeTab;
        }

        /**
         * A new array on every call, so callers may change it.
         */
        public static DetailTabs[] getPreloadedTabs() {
            return new DetailTabs[]{SUMMARY, LINEUPS, STATISTICS};
        }

    }

    /**
     * Created on the first fillSingleRowView call and reused after that.
     */
    private EventModelH2HDataRow h2hRowDataModel;

    /**
     * Holds all parsed event data. It is shared by reference with the parsers and with every view
     * model bound through the prepare methods.
     */
    protected EventModel model;
    /**
     * Resolved once in fillDetailView from the league's event layout type.
     */
    private ConvertViewManager<EventModel> headerFiller;

    /**
     * Built on the first getShareInfo call and cached afterwards.
     */
    private ShareIconView.ShareInfo shareInfo;

    /**
     * The league must be non-null, since its sport is read here. Both sort keys come from the
     * league's sort-key factory over the same model and differ only in the ignore-popular flag.
     * When the league has no sport, both keys stay null, and getSortAll and getSortAllMyMatches
     * then have no key to read.
     */
    public EventEntity(String id, LeagueEntity league, CricketSentenceProvider cricketSentenceProvider, EventLiveChecker eventLiveChecker) {
        this.model = new EventModel(id, this, league);
        this.eventLiveChecker = eventLiveChecker;
        if(league.getSport() != null) {
            sortKey = Dependency.getForConfig(DependencyConfig.forLeague(league)).sortKeyTypeFactory()
                    .make(model, new SortParamsEventImpl().setIgnorePolular(false));
            sortKeyMyMatches = Dependency.getForConfig(DependencyConfig.forLeague(league)).sortKeyTypeFactory()
                    .make(model, new SortParamsEventImpl().setIgnorePolular(true));
        } else {
            sortKey = null;
            sortKeyMyMatches = null;
        }
        model.cricketSentenceProvider = cricketSentenceProvider;
    }

    @Override
    public String getId() {
        return model.id;
    }

    public void setId(String id) {
        this.model.id = id;
    }

    public LeagueEntity getLeague() {
        return model.league;
    }

    @Override
    public String getLeagueParsedData() {
        return model.league.getParsedData();
    }

    @Override
    public boolean wasParsedWithOddsEnabled() {
        return model.wasParsedWithOddsEnabled;
    }

    /**
     * Goes through getLeague, so it needs a league to be set, which hasLeague can check first.
     */
    @Override
    public String getTemplateId() {
        return getLeague().getRawTemplateId();
    }

    @Override
    public boolean hasLeague(){
        return model.league != null;
    }

    public void setLeague(LeagueEntity league) {
        model.league = league;
    }

    /**
     * The flag lives in the model's highlighter, and every simpleParseEntity call sets it to true.
     */
    public boolean isUpdated() {
        return model.highlighter.isUpdated();
    }

    private void setUpdated(boolean value) {
        model.highlighter.setUpdated(value);
    }

    @Override
    public int getRowHeight(boolean isFirstInGroup) {
        return EventListViewFiller.getEventListEventViewHeight(model, isFirstInGroup);
    }

    public void setUpdatedDetail(boolean value) {
        model.highlighter.setUpdatedDetail(value);
    }

    public int getStageType() {
        return model.stageType;
    }

    public int getStage() {
        return model.stage;
    }


    public boolean isLive() {
        return eventLiveChecker.isLive(this);
    }

    public int getEventParticipantStatus() {
        return model.eventParticipantStatus;
    }

    /**
     * True for scheduled events and for everything showInLiveTab accepts, which includes events
     * that finished within the last 30 seconds.
     */
    public  boolean showOnFixturesList(){
        return isScheduled() || showInLiveTab();
    }

    /**
     * Shows in live tab even when event is a finished live match,
     * but not for scheduled
     */
    public boolean showInLiveTab() {
        // Example: finishedTime 1000000 and a current time of 1020000 give a difference of 20000,
        // below 30000, so the event still shows. At 1030000 the difference equals 30000 and it no
        // longer shows. A finishedTime of 0 or less never counts.
        return (
                eventLiveChecker.isLive(this)
                ||
                // event finished and is not older than 30 seconds.
                isFinished()
                && model.finishedTime > 0
                && System.currentTimeMillis()-model.finishedTime < TIME_LIVE_MATCH_SHOW_AFTER_END_MS
        );
    }

    /**
     * true if calculated stageType is scheduled
     * @return true if calculated stageType is scheduled
     */
    public boolean isScheduled() {
        return EventStageType.getById(model.stageType) == EventStageType.scheduled;
    }

    public boolean isFinished() {
        return EventStageType.getById(model.stageType) == EventStageType.finished;
    }

    /**
     * Reads mergeStageType, a separate field from the stageType used by isScheduled and
     * isFinished. myGamesCacheEnabled relies on this value.
     */
    public EventStageType getMergeStageType() {
        return EventStageType.getById(model.mergeStageType);
    }

    @Override
    public int getStartTime() {
        return model.startTime;
    }

    @Override
    public int getEndTime() {
        return model.endTime;
    }

    @Override
    public int getSportId(){
        return model.sportId;
    }

    /**
     * Sets both the resolved Sports value and the raw id, so getSport and getSportId agree;
     * returns the id it was given.
     */
    public int setSportId(int sportId) {
        model.sport = Sports.getById(sportId);
        this.model.sportId=sportId;
        return sportId;
    }

    public boolean isMygame(){
        return MyGames.check(this);
    }

    /**
     * Matches the event's own sport or its parent sport, so a check against a parent sport also
     * accepts its sub-sports.
     */
    public boolean isSportType(Sports type){
        return model.sport == type || model.sport.getParentSport() == type;
    }

    public int getDay() {
        return model.getDay();
    }

    /**
     * True when the user marked the event or when containsMyTeams finds a followed participant.
     */
    public boolean showInMyGamesTab() {
        return isMygame() || containsMyTeams();
    }

    public boolean isToday() {
        return MyGames.getDay(this) == 0;
    }

    /**
     * Participants are checked only when the model's showInMyTeams flag is set. Without it the
     * result is false even if a followed team takes part.
     */
    public boolean containsMyTeams() {
        if(model.showInMyTeams) {
            for(ParticipantModel part:model.participants) {
                if(MyTeams.isMyTeam(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each parsed key marks the event as updated for both list and detail highlighting before the
     * value is applied. The context must be an Object array: element 0 goes to the parser as its
     * own context, and element 1 must be an EventModelParserConfig.
     */
    @Override
    public void simpleParseEntity(String key, String value, Object context) {
        setUpdated(true);
        setUpdatedDetail(true);
        Object[] args = (Object[]) context;
        EventModelParser.parse(key, value, args[0], model, (EventModelParserConfig)args[1]);
    }

    /**
     * Takes the same Object array context as simpleParseEntity, but only element 0 is used.
     */
    @Override
    public void simpleParseEntityStartRow(Object context) {
        Object[] args = (Object[]) context;
        EventModelParser.startRow(args[0], model);
    }

    @Override
    public void simpleParseEntityEndRow(Object context) {
        Object[] args = (Object[]) context;
        EventModelParser.endRow(args[0], model);
    }

    @Override
    public boolean fillWithNameData(String key) {
        return EventModelParser.fillIndexWithNameData(key);
    }

    public boolean parseIndex(String value) {
        return EventModelParser.parseIndex(value);
    }

    /**
     * From here to simpleParse, the detail-feed callbacks pass the context unchanged to
     * EventDetailParser, which writes into the same model as the list parser.
     */
    @Override
    public void startFeed(Object context) {
        EventDetailParser.startFeed(context, model);
    }

    @Override
    public void endFeed(Object context) {
        EventDetailParser.endFeed(context, model);
    }

    @Override
    public void startRow(Object context) {
        EventDetailParser.startRow(context, model);
    }

    @Override
    public void endRow(Object context) {
        EventDetailParser.endRow(context, model);
    }

    @Override
    public void simpleParse(String key, String value, Object context) {
        EventDetailParser.parse(key, value, context, model);
    }

    @Override
    public Object switchContext(String key, String value, Object context) {
        return null;
    }

    /**
     * Reads the popularity-aware key built in the constructor.
     */
    public String getSortAll(){
        return sortKey.getSortKey();
    }

    public String getSortAllMyMatches() {
        return sortKeyMyMatches.getSortKey();
    }


    /**
     * @return string for sorting events
     */
    public String getSort() {
        // This is string concatenation, not addition: startTime 1500000000 with sort "a" gives
        // "1500000000a". Ordering these strings puts start time first, and it matches numeric
        // order only while the start times have the same number of digits.
        return model.startTime+model.sort;
    }

    /**
     * The header view manager is chosen from the league's event layout type on the first call and
     * then reused, so a later change of layout type does not change it. root serves as context
     * source, parent and convert view.
     */
    public void fillDetailView(ViewGroup root) {
        if(headerFiller == null) {
            headerFiller = model.league
                    .getDependencyResolver()
                    .convertViewManagerResolver()
                    .forEventDetailHeader(model.league.getEventLayoutTypeId());
        }
        headerFiller.getView(root.getContext(), root, root, model);
    }

    public ArrayList<DetailTabs> getSortedDetailTabs() {
        return model.getSortedDetailTabs();
    }

    /**
     * Leaving the highlights tab removes it from the tab set when the provider reports highlights
     * disabled at the current time. Other tabs are ignored.
     */
    public void onTabUnselected(Tab tab) {
        if (tab == DetailTabs.HIGHLIGHTS) {
            highlightsRemoveIfDisabled();
        }
    }

    /**
     * Entering the highlights tab only clears its list when highlights are disabled, so the tab
     * stays visible until it is left.
     */
    public void onTabSelected(Tab tab) {
        if (tab == DetailTabs.HIGHLIGHTS) {
            highlightsClearIfDisabled();
        }
    }

    /**
     * A disabled highlights list is cleared before the set is returned, but the tab itself stays
     * in the set; only onTabUnselected takes it out.
     */
    public HashSet<DetailTabs> getDetailTabs() {
        if (model.getDetailTabs().contains(DetailTabs.HIGHLIGHTS)) {
            highlightsClearIfDisabled();
        }
        return model.getDetailTabs();
    }

    private void highlightsClearIfDisabled() {
        if (model.eventHighlightsProvider != null && model.eventHighlightsProvider.isHighlihtsDisabled(Common.getTimeInMillis())) {
            model.eventHighlightsProvider.clearHighlightsList();
        }
    }

    private void highlightsRemoveIfDisabled() {
        if (model.eventHighlightsProvider != null && model.eventHighlightsProvider.isHighlihtsDisabled(Common.getTimeInMillis())) {
            // Copies the current tabs into a new set and passes it to setDetailTabs, instead of
            // editing the set that getDetailTabs returned.
            HashSet<DetailTabs> tabs = new HashSet<DetailTabs>();
            tabs.addAll(model.getDetailTabs());
            tabs.remove(DetailTabs.HIGHLIGHTS);
            model.setDetailTabs(tabs);
        }
    }


    public String getTabSign(DetailFeed tab){
        return model.getTabSign(tab);
    }

    public String getTabSignUpdate(DetailFeed tab){
        return model.getTabSignUpdate(tab);
    }

    /**
     * Tabs without a case here, such as HIGHLIGHTS, PITCHERS and the hidden entries, get null.
     * LIVE_COMMENTS gets a menu only while the static hasMenu flag is set. SUMMARY falls back to a
     * new menu from MenuFactory when the summary model has none.
     */
    public Menu getMenuForTab(DetailTabs tab, eu.ralravik.javalib.tabMenu.Tab menuTab) {
        Menu menu = null;
        switch (tab){
            case DRAW:
            case STANDING:
                menu = model.standingEntity.getMenu(menuTab);
                break;
            case LINEUPS:
                menu = model.getLineupProvider().menu();
                break;
            case STATISTICS:
                menu = model.getStatisticsModel().menu;
                break;
            case HEAD2HEAD:
                menu = model.getH2hModel().menu;
                break;
            case MATCH_HISTORY:
                menu = model.getMatchHistoryModel().menu;
                break;
            case ODDS:
                menu = model.getOddsModel().menu;
                break;
            case LIVE_COMMENTS:
                if(EventLiveCommentsModel.hasMenu)
                    menu = model.getLiveCommentsModel().menu;
                break;
            case SUMMARY:
                menu = model.getSummaryModel().menu != null ? model.getSummaryModel().menu : MenuFactory.make();
                break;
            case PLAYER_STATISTICS:
                menu = model.getPlayerStatisticsModel().menu;
                break;
        }
        return menu;
    }

    /**
     * Only STANDING turns dividers off; DRAW and every other tab keep them.
     */
    public boolean allowDivider(DetailTabs tab) {
        boolean ret = true;
        switch (tab){
            case STANDING:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Get filtered data for tab based on its menu
     */
    public ArrayList<TabFragment.TabListableInterface> getDataForTab(DetailTabs tab, eu.ralravik.javalib.tabMenu.Tab menuTab) {
        ArrayList<TabFragment.TabListableInterface> data = null;
        switch(tab) {
            case DRAW:
            case STANDING:
                data = model.standingEntity.getDataList(tab, menuTab);
                break;
            case LINEUPS:
                // Formation rows come first, then each group in the map's iteration order.
                data = new ArrayList<>(model.getLineupProvider().getFormations(menuTab));
                // missing players are inserted before the coaches group, or appended when there is none
                int scratchPosition = -1;
                for (Map.Entry entry: model.getLineupProvider().getGroups().entrySet()) {
                    if (entry.getKey() == GroupType.COACHES) {
                        // Recorded before the coaches are added, so it marks where they start.
                        // Example: 2 formation rows and a 5-row group before COACHES give
                        // scratchPosition 7, so the scratch list goes in at index 7 and the
                        // coaches follow it.
                        scratchPosition = data.size();
                    }
                    data.addAll((Collection) entry.getValue());
                }
                if (model.eventScratchProvider != null) {
                    List<TabFragment.TabListableInterface> scratchList = model.eventScratchProvider.makeGroupedList(EventScratchProvider.OuterDelimiter.DELIMITER_TOP, PlayersGroupImpl.MISSING_PLAYERS);
                    if (scratchPosition == -1) {
                        data.addAll(scratchList);
                    } else {
                        data.addAll(scratchPosition, scratchList);
                    }
                }
                break;
            case STATISTICS:
                data = model.getStatisticsModel().dataList.get(menuTab);
                break;
            case HEAD2HEAD:
                data = model.getH2hModel().getDataMenuList(menuTab);
                break;
            case MATCH_HISTORY:
                data = model.getMatchHistoryModel().dataList.get(menuTab);
                // Only match history turns a missing list into an empty one, so this tab always
                // ends with at least the no-data row.
                if(data == null) {
                    data = new ArrayList<TabFragment.TabListableInterface>();
                }
                break;
            case ODDS:
                data = model.getOddsModel().dataList.get(menuTab);
                break;
            case LIVE_COMMENTS:
                // A null menu tab falls back to the model's tabAll entry.
                if(menuTab == null) {
                    data = model.getLiveCommentsModel().dataList.get(model.getLiveCommentsModel().tabAll);
                } else {
                    data = model.getLiveCommentsModel().dataList.get(menuTab);
                }
                break;
            case SUMMARY:
                // The no-data row added below goes into this copy, not into the factory's
                // collection.
                data = new ArrayList<>(EventSummaryListFactory.makeFor(model, this, tab, menuTab));
                break;
            case PLAYER_STATISTICS:
                data = model.getPlayerStatisticsModel().dataList.get(menuTab);
                break;
            case HIGHLIGHTS:
                // Without a highlights provider the result stays null, and no placeholder row is
                // added.
                if (model.eventHighlightsProvider != null) {
                    data = new ArrayList<TabFragment.TabListableInterface>();
                    data.addAll(model.eventHighlightsProvider.makeHighlightsList());
                }
                break;
        }
        // A non-null empty list gets one placeholder row from getNoDataRowForTab. A null list is
        // returned as null; this happens for tabs outside the switch and when a model has no list
        // for the menu tab.
        if(data != null && data.isEmpty()) {
            data.add(getNoDataRowForTab(tab));
        }
        return data;
    }

    /**
     * Each placeholder inflates the same no-data layout and sets only its message. SUMMARY,
     * LIVE_COMMENTS and HIGHLIGHTS have their own texts, and every other tab gets the generic one.
     * These rows render only through fillView, because viewModel throws.
     */
    public TabFragment.TabListableInterface getNoDataRowForTab(DetailTabs tab) {
        switch (tab){
            case SUMMARY:
                return new TabFragment.TabListableInterface(){
                    @Override
                    public View fillView(TabFragment.DetailTabSettings settings) {
                        final int resource = R.layout.fragment_event_detail_tab_no_data_row_layout;
                        View v = settings.inflater().inflate(resource, settings.parent(), false);
                        // Scheduled duel events get the scheduled-summary text. Every other
                        // summary, scheduled non-duel events included, gets the generic text.
                        String trans = isScheduled() && model.isDuel() ?
                                Translate.get("TRANS_DETAIL_MATCH_SUMMARY_NO_DATA_SCHED")
                                : Translate.get("TRANS_DETAIL_INFORMATION_AVAILABLE_LATER");
                        ((TextView)v.findViewById(R.id.fragment_event_detail_tab_no_data_row_msg)).setText(trans);
                        return v;
                    }

                    @Override
                    public ViewFiller.ViewModel viewModel() {
                        throw new RuntimeException("Unimplemented");
                    }

                    @Override
                    public TabFragment.TabListableInterface.ViewType getViewType() {
                        return TabFragment.TabListableInterface.ViewType.DEFAULT;
                    }
                };
            case LIVE_COMMENTS:
                return new TabFragment.TabListableInterface(){
                    @Override
                    public View fillView(TabFragment.DetailTabSettings settings) {
                        final int resource = R.layout.fragment_event_detail_tab_no_data_row_layout;
                        View v = settings.inflater().inflate(resource, settings.parent(), false);
                        ((TextView) v.findViewById(R.id.fragment_event_detail_tab_no_data_row_msg)).setText(Translate.get("TRANS_LIVE_COMMENTARY_NOT_FOUND"));
                        return v;
                    }

                    @Override
                    public ViewFiller.ViewModel viewModel() {
                        throw new RuntimeException("Unimplemented");
                    }

                    @Override
                    public TabFragment.TabListableInterface.ViewType getViewType() {
                        return TabFragment.TabListableInterface.ViewType.DEFAULT;
                    }
                };
            case HIGHLIGHTS:
                return new TabFragment.TabListableInterface(){
                    @Override
                    public View fillView(TabFragment.DetailTabSettings settings) {
                        final int resource = R.layout.fragment_event_detail_tab_no_data_row_layout;
                        View v = settings.inflater().inflate(resource, settings.parent(), false);
                        ((TextView) v.findViewById(R.id.fragment_event_detail_tab_no_data_row_msg)).setText(Translate.get("TRANS_DETAIL_HIGHLIGHTS_DISABLED"));
                        return v;
                    }

                    @Override
                    public ViewFiller.ViewModel viewModel() {
                        throw new RuntimeException("Unimplemented");
                    }

                    @Override
                    public TabFragment.TabListableInterface.ViewType getViewType() {
                        return TabFragment.TabListableInterface.ViewType.DEFAULT;
                    }
                };
            default:
                return new TabFragment.TabListableInterface(){
                    @Override
                    public View fillView(TabFragment.DetailTabSettings settings) {
                        final int resource = R.layout.fragment_event_detail_tab_no_data_row_layout;
                        View v = settings.inflater().inflate(resource, settings.parent(), false);
                        ((TextView)v.findViewById(R.id.fragment_event_detail_tab_no_data_row_msg)).setText(Translate.get("TRANS_DETAIL_INFORMATION_AVAILABLE_LATER"));
                        return v;
                    }

                    @Override
                    public ViewFiller.ViewModel viewModel() {
                        throw new RuntimeException("Unimplemented");
                    }

                    @Override
                    public TabFragment.TabListableInterface.ViewType getViewType() {
                        return TabFragment.TabListableInterface.ViewType.DEFAULT;
                    }
                };
        }
    }

    /**
     * White by default. DRAW asks the standings entity and SUMMARY uses its own colour, while
     * STANDING stays white.
     */
    public int getTabBackground(DetailTabs tab, eu.ralravik.javalib.tabMenu.Tab menuTab) {
        int resId = R.color.white;
        switch (tab) {
            case DRAW:
                resId = model.standingEntity.getTabBackground(menuTab);
                break;
            case SUMMARY:
                resId = R.color.event_detail_tab_bg_summary;
        }
        return resId;
    }

    public Sport getSport() {
        return model.sport;
    }

    public StandingEntity getStandingEntity() {
        return model.standingEntity;
    }

    /**
     * True when either standings-type tab appears in the sorted tab list.
     */
    public boolean hasStandings() {
        return getSortedDetailTabs().contains(DetailTabs.STANDING) || getSortedDetailTabs().contains(DetailTabs.DRAW);
    }

    @Override
    public boolean myGamesCacheEnabled() {
        // Caching is off when the merged stage is unknown or live, or when MyGames.getDay of the
        // start and end time gives 0, the same day value that isToday tests for.
        EventStageType stageType = getMergeStageType();
        return !(stageType == null || stageType == EventStageType.live || MyGames.getDay(model.startTime, model.endTime) == 0);
    }

    public void setParsedData(String parsedData){
        // When caching is off the call does nothing, and any parsed data stored earlier stays.
        if(myGamesCacheEnabled()){
            model.parsedData = parsedData;
        }
    }

    @Override
    public String getParsedData() {
        return model.parsedData;
    }


    public int getParticipantsCount(){
        return model.participants.size();
    }

    /**
     * Returns a new list, in participant order, holding only the followed participants. Unlike
     * containsMyTeams, it ignores showInMyTeams.
     */
    public List<ParticipantModel> getMyTeams() {
        List<ParticipantModel> ret = new ArrayList<>();
        for(ParticipantModel p : model.participants){
            if(MyTeams.isMyTeam(p)){
                ret.add(p);
            }
        }
        return ret;
    }

    public void addParticipant(ParticipantModel participant){
        // Participants equal to one already present are skipped, so parsing the same participant
        // again does not grow the list.
        if(!model.participants.contains(participant)){
            model.participants.add(participant);
        }
    }
    /**
     * Created once from the event id and the league's tournament and stage ids. Later calls return
     * the same entity even if the league has changed.
     */
    public StandingEntity createStandingEntity() {
        if(model.standingEntity == null)
            model.standingEntity = new StandingEntity(model.id, model.league.getTournamentId(), model.league.getTournamentStageId());
        return model.standingEntity;
    }

    /**
     * Returns the model's own list, so changes made by the caller change the event.
     */
    public List<ParticipantModel> getParticipants() {
        return model.participants;
    }

    public boolean isFromMyTeamsFeed() {
        return model.fromMyTeamsFeed;
    }

    public String getRoundName() {
        return model.eventRoundName;
    }

    @Override
    public String toString() {
        return "EventEntity{" +
                "model=" + model +
                '}';
    }

    /**
     * One row model per event is reused: each call overwrites the participant type and the
     * last-in-group flag before filling, so the row model describes only the most recent call.
     */
    public View fillSingleRowView(ViewFiller.BaseSettings settings, boolean lastInGroup, ParticipantType type) {
        if(h2hRowDataModel == null) {
            h2hRowDataModel = new EventModelH2HDataRow(model);
        }
        h2hRowDataModel.setMainParticipantType(type);
        h2hRowDataModel.setLastInGroup(lastInGroup);
        return EventH2HViewFiller.fillParticipantRowView(settings.inflater(), settings.convertView(), settings.parent(), h2hRowDataModel);
    }

    public ShareIconView.ShareInfo getShareInfo(){
        // Resolved from the league on first use and cached for the life of the entity.
        if (shareInfo == null)
            shareInfo = model.league.getDependencyResolver().getShareInfoResolver().getShareInfo(model);
        return shareInfo;
    }

    public int eventParticipantOnCourse() {
        return model.eventParticipantOnCourse;
    }

    public Layout getLayout(EventListConvertViewManagerConfig config) {
        return Layout.getLayout(model, config);
    }

    /**
     * Each prepare method binds the given view model to this entity's EventModel instance, so all
     * of them read the same data that parsing keeps updating.
     */
    public void prepareEventViewModel(EventViewModelImpl model){
        model.setModel(this.model);
    }

    public void prepareRaceEventViewModel(RaceEventViewModelImpl model){
        model.setModel(this.model);
    }

    public void prepareHorseEventViewModel(HorseEventViewModelImpl model) {
        model.setModel(this.model);
    }

    public void prepareNoDuelGolfEventModel(NoDuelGolfEventModelImpl model) {
        model.setEventModel(this.model);
    }

    public void prepareNoDuelEventModel(NoDuelEventModelImpl model) {
        model.setEventModel(this.model);
    }

    public void prepareColumnsEventModel(ColumnsEventModel model) {
        model.setModel(this.model);
    }

    public void prepareParticipantRankModel(ParticipantRankModelImpl model) {
        model.setEventModel(this.model);
    }

    public void prepareGolfResultsModel(GolfResultsModelImpl model) {
        model.setEventModel(this.model);
    }

    public void prepareRacingMyTeamsModel(RacingMyTeamsModelImpl model) {
        model.setEventModel(this.model);
    }

    public void prepareStageMyTeamsModel(StageMyTeamsModelImpl model) {
        model.setEventModel(this.model);
    }

    /**
     * The list-feed variant takes the odds flag straight from containsOdds.
     */
    public void createdFromFeed(EventListFeeds eventListFeeds) {
        model.wasParsedWithOddsEnabled = eventListFeeds.containsOdds();
    }

    public void createdFromFeed(Feed feed) {
        // A My Games feed is unwrapped to the feed it downloads before the check.
        if (feed instanceof MyGameFeed) {
            feed = ((MyGameFeed) feed).getFeedToDownload();
        }
        // Only a FullFeed can report no odds; any other feed marks the event as parsed with odds.
        // Example: a MyGameFeed wrapping a FullFeed whose isHasOdds is false ends with false.
        if (feed instanceof FullFeed) {
            model.wasParsedWithOddsEnabled = ((FullFeed) feed).isHasOdds();
        } else {
            model.wasParsedWithOddsEnabled = true;
        }
    }

    public boolean isStageAfterDay() {
        return model.isStageAfterDay();
    }
}
