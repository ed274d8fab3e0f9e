/*
 * Holds what the app knows about one event: its entity and league, many public fields that other
 * code fills in, a home and an away result map, and sub-models per detail tab that are created on
 * first use. Results go in through setHomeResult/setAwayResult, which pass each value through the
 * sport's layout helper. They come out through getResult, which can derive the games of the last
 * set from the set scores. Detail tabs are set through setDetailTabs and read through
 * getSortedDetailTabs, whose cached list setDetailTabs resets under the shared lock. The event day
 * is cached in the same way until clearStartEndTimeCache is called.
 */
package eu.ralravik.RalraVik_cz.data;

import android.util.SparseIntArray;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.RaceResults;
import eu.ralravik.RalraVik_cz.data.event.RaceResultsImpl;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.data.event.lineup.EventLineupProviderFactory;
import eu.ralravik.RalraVik_cz.data.event.summary.EventSummaryModel;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.Odds.Change;
import eu.ralravik.javalib.data.event.Odds.Type;
import eu.ralravik.javalib.data.event.highlights.EventHighlightsProvider;
import eu.ralravik.javalib.data.event.lineup.list.EventLineupProvider;
import eu.ralravik.javalib.data.event.lineup.scratch.list.EventScratchProvider;
import eu.ralravik.javalib.data.event.participant.ParticipantType;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventModel {

    /**
     * Marks the cached day as not yet computed; getDay recomputes while day holds this value.
     */
    private static final int INVALID_DAY = Integer.MAX_VALUE;


    /**
     * Values for eventParticipantOnCourse; a new model starts at
     * EVENT_PARTICIPANT_ON_COURSE_NOT_STARTED.
     */
    public static final int EVENT_PARTICIPANT_ON_COURSE_NOT_STARTED = -1;
    public static final int EVENT_PARTICIPANT_ON_COURSE_FINISHED = 0;
    public static final int EVENT_PARTICIPANT_ON_COURSE_LIVE = 1;
    //hole info
    public static final int EVENT_PARTICIPANT_HOLE_INFO_START_TIME = 1;
    public static final int EVENT_PARTICIPANT_HOLE_INFO_FINISHED = 2;
    public static final int EVENT_PARTICIPANT_HOLE_INFO_HOLE_COUNT = 3;

    public static int PARTICIPANT_HOME = 1;
    public static int PARTICIPANT_AWAY = 2;

    public static int WINNER_HOME = 1;
    public static int WINNER_AWAY = 2;

    public String id;
    public EventEntity entity;
    public LeagueEntity league;
    private  HashSet<EventEntity.DetailTabs> detailTabs;
    public HashSet<EventEntity.DetailTabs> parsedDetailTabs;
    public eu.ralravik.RalraVik_cz.sportList.Sport sport;
    public Highlighter highlighter = new Highlighter();
    public int gameTime, endTime, startTime;
    public int stage;
	public long finishedTime;
    public String homeName, awayName;
    public String homeNameRaw, awayNameRaw;
    public String homeRanking, awayRanking;
    public String[] homeParticipantIds, awayParticipantIds;
    public String finishDistance;
    public String finalScore;
    public String eventRoundName;
    public String bestOfFrames;
    public String eventInfo;
    public String parsedData;
    public String age;
    public String weight;
    public ParticipantType winner;
    public String baseballShortNameHome;
    public String baseballShortNameAway;
    public int homeRedCards;
    public int awayRedCards;
    public boolean isNationalEvent;
    public int stageStartTime;
    public int sportId;
    public boolean fromMyTeamsFeed;
    public Set<Jersey> jerseys;
    public boolean hasLiveCentre;
    public int service;
    public Type oddsBettingType;
    public String cricketLiveSentence;
    public String oddsBookmakerName;
    public String oddsBookmakerBonus;
    public int oddsBookmakerId;
    public boolean playingOnSet;
    public String eventParticipantTeamName;
    public String[] eventParticipantRanking;
    public String eventParticipantRank;
    public boolean eventParticipantRankTied;
    public int eventParticipantParDiff;
    public String extraInfo;
    public int eventParticipantStatus;
    public int eventParticipantHoleInfoType;
    public String eventParticipantHoleInfo;
    public String[]  eventParticipantCountry;
    public int[]  eventParticipantCountryId;

    public int mmaFinishedInRound;

    public String hashTag;

    public ParticipantType oddsWinnerType;
    public int oddsWinner;
    public boolean oddsWinnerFilled;
    public boolean[] oddsOutcomeAvailable;
    public Change[] oddsOutcomeChange;
    public double[] oddsOutcomeValue;

    public String sort;

    private DataModel h2hModel;
    private EventOddsModel oddsModel;
    private EventStatisticsModel statisticsModel;
    private EventMatchHistoryModel matchHistoryModel;
    /**
     * EnumMap iterates its keys in EventResultType declaration order, which getResult relies on to
     * find the last set score.
     */
    protected EnumMap<EventResultType, String> homeResults = new EnumMap<>(EventResultType.class);
    protected EnumMap<EventResultType, String> awayResults = new EnumMap<>(EventResultType.class);
    public final EventBookmakerModel bookmakerModel = new EventBookmakerModel();
    public final EventBookmakerModel liveBookmakerModel = new EventBookmakerModel();
    public RaceResults raceResults;
    public RaceResultsImpl parsedRaceResults;
    public StandingEntity standingEntity;
    public String cricketSentenceRaw;
    public String cricketSentence;
    public CricketSentenceProvider cricketSentenceProvider;
    public String raceCurrentDistance;
    public String raceTeamNameShort;
    private EventTvModel tvModel;
    private EventSummaryModel summaryModel;
    public EventLiveCommentsModel liveCommentsModel;
    /**
     * Guards the reset and the rebuild of sortedDetailTabs, done by setDetailTabs and
     * getSortedDetailTabs.
     */
    private final Object lock = new Object();
    protected ArrayList<EventEntity.DetailTabs> sortedDetailTabs;
    public Boolean showInMyTeams = false ;
    /**
     * -1 means unset, and hasOnlyFinalResult then falls back to the league's source type.
     */
    public int sourceType = -1;
    public int eventParticipantOnCourse = EVENT_PARTICIPANT_ON_COURSE_NOT_STARTED;
    public SparseIntArray eventParticipantOnCourseByStage = new SparseIntArray();
    public boolean liveInOffer;
    public boolean liveMark;
    public int dataTypeId = -1;
    public int advancingParticipant = -1;
    public boolean wasParsedWithOddsEnabled;
    /**
     * Every participant of the event in source order; getParticipants filters them by type and
     * places them by eventOrder.
     */
    public final List<ParticipantModel> participants;
    public int mergeStageType;
    public EventLineupProvider<TabFragment.TabListableInterface> eventLineupProvider;
    public EventScratchProvider<TabFragment.TabListableInterface> eventScratchProvider;
    public EventHighlightsProvider<TabFragment.TabListableInterface> eventHighlightsProvider;

    private EventPlayerStatisticsModel playerStatisticsModel;

    public DataType data;
    public int stageType;

    //cached values
    private int day = INVALID_DAY;

    /**
     * Creates empty tab, tab sign and participant collections; setDetailTabs runs here before
     * sport is assigned, so the default tabs are filtered with sport still null.
     */
    public EventModel(String id, EventEntity entity, LeagueEntity league) {
        this.id = id;
        this.entity = entity;
        this.league = league;
        detailTabs = new HashSet<>();
        parsedDetailTabs = new HashSet<>();
        singns = new HashMap<>();
        singnsUpdate = new HashMap<>();
        setDetailTabs(new HashSet<EventEntity.DetailTabs>());
        participants = new ArrayList<>();
        data = new DataType();
    }

    /**
     * Sets setDefaultTabAfterFirstParse on the summary model, creating that model first if it has
     * not been asked for yet.
     */
    public void notifyEventDetailClose() {
        getSummaryModel().setDefaultTabAfterFirstParse = true;
    }

    /**
     * Uses the same insertion rule as getParticipants on the already placed participants: an image
     * goes to index eventOrder when the list is longer than that, otherwise to the end.
     */
    public List<String> getParticipantImages(ParticipantType participantType) {
        List<String> images = new ArrayList<>();
        for (ParticipantModel participantModel : getParticipants(participantType)) {
            int eventOrder = participantModel.eventOrder(id);
            String image = participantModel.getImage();
            if (images.size() > eventOrder) {
                images.add(eventOrder, image);
            } else {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * isLive, isFinished and isScheduled map stageType through EventStageType.getById, while
     * isStageLive compares the ids directly.
     */
    public boolean isLive(){
        return EventStageType.getById(stageType) == EventStageType.live;
    }

    public boolean isFinished(){
        return EventStageType.getById(stageType) == EventStageType.finished;
    }

    public boolean isScheduled(){
        return EventStageType.getById(stageType) == EventStageType.scheduled;
    }

    /**
     * Checks stage, not stageType, against the interrupted stage id.
     */
    public boolean isStageInterupted() {
        return stage == EventStage.Interupted.getId();
    }

    public boolean isStageLive() {
        return stageType == EventStageType.live.getId();
    }

    public boolean isStageLiveOrInterupted() {
        return stageType == EventStageType.live.getId() || isStageInterupted();
    }

    /**
     * True for any stage type other than finished, and also for a finished event whose stage is
     * interrupted.
     */
    public boolean isStageNotFinishedOrInterupted() {
        return stageType != EventStageType.finished.getId() || isStageInterupted();
    }

    /**
     * Is running after the day e.g. after midnight
     * @return true if the stage is one of the stages after the day
     */
    public boolean isStageAfterDay() {
        return EventStage.STAGES_AFTER_DAY.contains(stage);
    }

    /**
     * returns participants of given type
     * @param participantType ParticipantType.HOME<br> ParticipantType.Away<br>ParticipantType.HOME_HOME<br>ParticipantType.HOME_AWay<br>ParticipantTyoe.AWAY_HOME<br>
     *  ParticipantType.AWAY_AWAY<br>ParticipantType.TEAM<br>ParticipantType.PLAYER
     * @return  list of participants
     */
    public List<ParticipantModel> getParticipants(ParticipantType participantType) {
        return getParticipants(participantType, -1);
    }

    /**
     * A count of -1 means no limit. Each match is inserted at its eventOrder when the list is
     * already longer than that, otherwise appended. Example: orders 2, 1, 0 give [2], then [2, 1]
     * because size 1 is not greater than 1, then [0, 2, 1]. Counting stops once count entries are
     * held, so the result holds the first count matches met in participants.
     */
    public List<ParticipantModel> getParticipants(ParticipantType participantType, int count) {
        List<ParticipantModel> participants = new ArrayList<>();
        for (ParticipantModel participantModel : this.participants) {
            if (participantModel.isTypeOf(id, participantType)) {
                int eventOrder = participantModel.eventOrder(id);
                if (participants.size() > eventOrder) {
                    participants.add(eventOrder, participantModel);
                } else {
                    participants.add(participantModel);
                }

                if (count != -1 && participants.size() == count) {
                    break;
                }
            }

        }

        return participants;
    }

    /**
     * Defines that only 'final result' is available atm (sourceType==2).
     * @return true if only final result is known.
     */
    public boolean hasOnlyFinalResult() {
        // The event's own sourceType of 2 is enough. A league sourceType of 2 counts only when the
        // event's value is unset (-1). In every case the event must be scheduled.
        return isScheduled() && ((sourceType == 2) || ((league.getSourceType() == 2) && (sourceType == -1)));
    }

    public EnumMap<EventResultType, String> getHomeResults() {
        return homeResults;
    }

    public EnumMap<EventResultType, String> getAwayResults() {
        return awayResults;
    }

    /**
     * Passes the value, together with the whole map, through the layout helper of the sport found
     * by sportId, then stores the returned string. Any type other than GAME or GAMES_IN_LAST_SET
     * drops the stored GAMES_IN_LAST_SET, so getResult derives it again from the set scores.
     */
    public void setResult(EnumMap<EventResultType, String> resultMap, EventResultType result, String value) {
        String v = Sports.getById(sportId).getLayoutHelper().prepareResult(resultMap, result, value);
        resultMap.put(result, v);

        if (result == EventResultType.GAME || result == EventResultType.GAMES_IN_LAST_SET) {
            //nothing
        } else {
            resultMap.remove(EventResultType.GAMES_IN_LAST_SET);
        }
    }

    /**
     * When GAMES_IN_LAST_SET is asked for and absent, walks the map in declaration order and
     * copies each set-score value into it, stopping at the first null; the derived value then
     * stays stored. Example: PART_1 "6" and PART_2 "3" give "3". EnumMap iterators do not throw
     * ConcurrentModificationException, so the put inside the loop is allowed.
     */
    public String getResult(EnumMap<EventResultType, String> resultMap, EventResultType param) {
        if (param == EventResultType.GAMES_IN_LAST_SET && resultMap.get(EventResultType.GAMES_IN_LAST_SET) == null) {
            for (Map.Entry<EventResultType, String> result : resultMap.entrySet()) {
                if (result.getKey().isSetScore()) {
                    if (result.getValue() == null){
                        break;
                    }
                    resultMap.put(EventResultType.GAMES_IN_LAST_SET, result.getValue());
                }
            }
        }
        return resultMap.get(param);
    }

    public void setHomeResult(EventResultType result, String value) {
        setResult(homeResults, result, value);
    }

    public String getHomeResult(EventResultType param) {
        return getResult(homeResults, param);
    }

    public void setAwayResult(EventResultType result, String value) {
        setResult(awayResults, result, value);
    }

    public String getAwayResult(EventResultType param) {
        return getResult(awayResults, param);
    }

    /**
     * Adds COMMON, SUMMARY and PREMATCH_ODDS to the given set itself, so the caller's set changes
     * too, then keeps the result filtered by sport. The sorted cache is reset first so that the
     * next getSortedDetailTabs call rebuilds it.
     */
    public void setDetailTabs(HashSet<EventEntity.DetailTabs> detailTabs) {
        synchronized (lock) {
            sortedDetailTabs = null;
        }
        detailTabs.add(EventEntity.DetailTabs.COMMON);
        detailTabs.add(EventEntity.DetailTabs.SUMMARY);
        detailTabs.add(EventEntity.DetailTabs.PREMATCH_ODDS);
        this.detailTabs = EventEntity.DetailTabs.filterBySport(detailTabs, sport);
    }

    public HashSet<EventEntity.DetailTabs> getDetailTabs() {
        return detailTabs;
    }

    /**
     * Builds the list once after each setDetailTabs, keeping only tabs that are neither fake nor
     * children of another tab, sorted ascending by sort key. It returns the cached list itself,
     * not a copy.
     */
    public ArrayList<EventEntity.DetailTabs> getSortedDetailTabs() {

        synchronized (lock) {
            if (sortedDetailTabs == null) {
                sortedDetailTabs = new ArrayList<>();
                for (EventEntity.DetailTabs detailTabs : this.detailTabs) {
                    if (!detailTabs.fakeTab && detailTabs.parentTab == null) {
                        sortedDetailTabs.add(detailTabs);
                    }
                }
                Collections.sort(sortedDetailTabs, new Comparator<EventEntity.DetailTabs>() {
                    @Override
                    public int compare(final EventEntity.DetailTabs object1, final EventEntity.DetailTabs object2) {
                        int i1 = object1.getSortKey();
                        int i2 = object2.getSortKey();
                        return i1 - i2;
                    }
                });
            }
        }
        return sortedDetailTabs;
    }

    /**
     * Strings per DetailFeed; the two maps are written and read separately, through the
     * setTabSign/getTabSign and setTabSignUpdate/getTabSignUpdate pairs.
     */
    protected HashMap<DetailFeed, String> singns;
    protected HashMap<DetailFeed, String> singnsUpdate;

    public void setTabSign(DetailFeed type, String value) {
        singns.put(type, value);
    }

    public void setTabSignUpdate(DetailFeed type, String value) {
        singnsUpdate.put(type, value);
    }

    public String getTabSign(DetailFeed type) {
        return singns.get(type);
    }

    public String getTabSignUpdate(DetailFeed type) {
        return singnsUpdate.get(type);
    }

    /**
     * Needs a non-null sport, a duel league and a GOLF_FINAL result on both sides.
     */
    public boolean hasFinalResult() {
        return sport != null && league.isDuel() && getHomeResult(EventResultType.GOLF_FINAL) != null && getAwayResult(EventResultType.GOLF_FINAL) != null;
    }

    /**
     * Must be called after startTime or endTime change, or getDay keeps returning the day computed
     * from the old values.
     */
    public void clearStartEndTimeCache() {
        day = INVALID_DAY;
    }

    /**
     * Computes the day from startTime and endTime on the first call and returns the cached value
     * afterwards.
     */
    public int getDay() {
        if (day == INVALID_DAY) {
            day = MyGames.getDay(startTime, endTime);
        }
        return day;
    }

    /**
     * Any type other than HOME reads the away results.
     */
    public String getResult(Common.EventParticipantType type, EventResultType resultType) {
        return type == Common.EventParticipantType.HOME ? getHomeResult(resultType) : getAwayResult(resultType);
    }

    public String getNoDuelId() {
        return league.getNoDuelEventId();
    }

    public boolean isDuel() {
        return league.isDuel();
    }

    public boolean showLiveBetting() {
        // Needs the live odds config flag, the event being in the live offer, and a live stage
        // type.
        return Config.getBool(Keys.DETAIL_ODDS_LIVE_ENABLE) && liveInOffer && isLive();
    }

    public boolean showLiveBettingButton() {
        // Adds the bet button and affiliate config flags to the conditions of showLiveBetting.
        return Config.getBool(Keys.DETAIL_ODDS_LIVE_BET_BUTTON_ENABLE) && liveInOffer && isLive() && Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE);
    }

    @Override
    public String toString() {
        // Prints the cached day field, which stays Integer.MAX_VALUE until getDay has run.
        return "EventModel{" +
                "day=" + day +
                ", sport=" + sport +
                ", awayNameRaw='" + awayNameRaw + '\'' +
                ", homeNameRaw='" + homeNameRaw + '\'' +
                '}';
    }

    /**
     * These sub-models are created on the first call and kept for the life of this event; the
     * summary, match history and h2h models receive this event as a back-reference.
     */
    public EventSummaryModel getSummaryModel() {
        if (summaryModel == null) {
            summaryModel = new EventSummaryModel(this);
        }
        return summaryModel;
    }

    public EventOddsModel getOddsModel() {
        if (oddsModel == null) {
            oddsModel = new EventOddsModel();
        }
        return oddsModel;
    }

    public EventStatisticsModel getStatisticsModel() {
        if (statisticsModel == null) {
            statisticsModel = new EventStatisticsModel();
        }
        return statisticsModel;
    }

    public EventMatchHistoryModel getMatchHistoryModel() {
        if (matchHistoryModel == null) {
            matchHistoryModel = new EventMatchHistoryModel(this);
        }
        return matchHistoryModel;
    }

    public DataModel getH2hModel() {
        if (h2hModel == null) {
            h2hModel = new DataModel(this);
        }
        return h2hModel;
    }

    public EventTvModel getTvModel() {
        if (tvModel == null) {
            tvModel = new EventTvModel();
        }
        return tvModel;
    }

    public EventLiveCommentsModel getLiveCommentsModel() {
        if (liveCommentsModel == null) {
            liveCommentsModel = new EventLiveCommentsModel();
        }
        return liveCommentsModel;
    }

    public EventPlayerStatisticsModel getPlayerStatisticsModel() {
        if (playerStatisticsModel == null) {
            playerStatisticsModel = new EventPlayerStatisticsModel();
        }
        return playerStatisticsModel;
    }

    /**
     * Never returns null: when no provider is set, it returns the factory's empty provider.
     */
    public EventLineupProvider<TabFragment.TabListableInterface> getLineupProvider() {
        return eventLineupProvider != null
                ? eventLineupProvider
                : EventLineupProviderFactory.makeEmpty();

    }

}
