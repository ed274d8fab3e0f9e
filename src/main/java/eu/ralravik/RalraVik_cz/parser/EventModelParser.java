/*
 * Maps the short keys of an event row onto fields of an EventModel. parse looks the key up in
 * ParsedKeys, ignores unknown keys, and converts the value. Numbers go through
 * NumberUtils.parseIntSafe, flags compare the value with "1", scores go to setHomeResult or
 * setAwayResult, and pipe-separated values become arrays. The config, which may be null, ties the
 * parse to the surrounding list. Participant ids are registered with builders from the list
 * entity, odds values trigger bookmaker filling, and race results are either queued in an
 * EventsToRebuildProvidersContainer or copied at once. startRow marks events of the my-teams feed,
 * and endRow does nothing.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.RaceResultsImpl;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.javalib.data.event.Odds.Change;
import eu.ralravik.javalib.data.event.Odds.Types;
import eu.ralravik.javalib.data.event.participant.ParticipantType;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Parses the event keys of list rows (and the event keys detail feeds forward) into an EventModel.
 */
public class EventModelParser {

    /**
     * feedsContext is compared by reference with EventListFeeds.MY_TEAMS, so only that exact
     * object sets the two flags. Other feeds leave them as they were.
     */
    public static void startRow(Object feedsContext, EventModel model) {
        // Events of a my-teams feed are the ones listed under My teams.
        if (feedsContext == EventListFeeds.MY_TEAMS) {
            model.fromMyTeamsFeed = true;
            model.showInMyTeams = true;
        }
    }

    /**
     * Nothing happens at row end; every field is already set as its key arrives.
     */
    public static void endRow(Object feedsContext, EventModel model) {
    }

    /**
     * Keys whose value is a name-data placeholder to be replaced before parsing.
     */
    public static boolean fillIndexWithNameData(String key) {
        // An unknown key gives false. Only HOME_NAME, AWAY_NAME, ROUND and
        // EVENT_PARTICIPANT_TEAM_NAME have the flag set.
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        return parsedKey != null && parsedKey.fillWithNameData;
    }

    /**
     * True for a name-data placeholder such as "{key}".
     */
    public static boolean parseIndex(String value) {
        // "{12}" and even "{}" return true. The length check stops a lone "{" from matching, since
        // that single character both starts and ends the string.
        return value != null && value.length() > 1 && value.startsWith("{") && value.endsWith("}");
    }

    public static void parse(String key, String value, Object feedsContext, EventModel model, EventModelParserConfig config) {
        // The lookup is a linear scan over all constants; a key with no constant leaves the model
        // untouched.
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        if (parsedKey == null) {
            return;
        }
        switch (parsedKey) {
            case START_TIME:
                // After each time change the start/end time cache is cleared, so values worked out
                // from the old times are not reused.
                model.startTime = NumberUtils.parseIntSafe(value);
                model.clearStartEndTimeCache();
                break;
            case END_TIME:
                model.endTime = NumberUtils.parseIntSafe(value);
                model.clearStartEndTimeCache();
                break;
            case GAME_TIME:
                model.gameTime = NumberUtils.parseIntSafe(value);
                break;
            case STAGE_TYPE:
                int stageType = NumberUtils.parseIntSafe(value);
                // The finish moment is kept so a match seen live and just finished stays in the live tab a while.
                if (stageType == EventStageType.finished.getId() && model.stageType == EventStageType.live.getId()) {
                    model.finishedTime = System.currentTimeMillis();
                }
                // The old stage is read by the check above before it is overwritten here.
                // Reversing the order would make the live-to-finished step undetectable.
                model.stageType = stageType;
                break;
            case STAGE:
                model.stage = NumberUtils.parseIntSafe(value);
                break;
            case MERGE_STAGE_TYPE:
                model.mergeStageType = NumberUtils.parseIntSafe(value);
                break;
            case STAGE_START_TIME:
                model.stageStartTime = NumberUtils.parseIntSafe(value);
                break;
            case HOME_NAME:
                model.homeName = value;
                model.homeNameRaw = value;
                break;
            case AWAY_NAME:
                model.awayName = value;
                model.awayNameRaw = value;
                break;
            case HOME_PARTICIPANT_IDS:
                // Ids are separated by ";", so "p1;p2" gives two ids. Each builder that the list
                // returns is then told its position in that list (0, 1).
                model.homeParticipantIds = value.split(";");
                addParticipantsEvent(model.homeParticipantIds, ParticipantType.HOME, model, config);
                break;
            case AWAY_PARTICIPANT_IDS:
                model.awayParticipantIds = value.split(";");
                addParticipantsEvent(model.awayParticipantIds, ParticipantType.AWAY, model, config);
                break;
            case HOME_SCORE_CURRENT:
                // Scores are passed on as the raw strings; the key only selects which result type
                // they are stored under.
                model.setHomeResult(EventResultType.CURRENT, value);
                break;
            case AWAY_SCORE_CURRENT:
                model.setAwayResult(EventResultType.CURRENT, value);
                break;
            case HOME_SCORE_FULL:
                model.setHomeResult(EventResultType.FULL_TIME, value);
                break;
            case AWAY_SCORE_FULL:
                model.setAwayResult(EventResultType.FULL_TIME, value);
                break;
            case HOME_SCORE_PART_1:
                model.setHomeResult(EventResultType.PART_1, value);
                break;
            case HOME_SCORE_PART_2:
                model.setHomeResult(EventResultType.PART_2, value);
                break;
            case HOME_SCORE_PART_3:
                model.setHomeResult(EventResultType.PART_3, value);
                break;
            case HOME_SCORE_PART_4:
                model.setHomeResult(EventResultType.PART_4, value);
                break;
            case HOME_SCORE_PART_5:
                model.setHomeResult(EventResultType.PART_5, value);
                break;
            case AWAY_SCORE_PART_1:
                model.setAwayResult(EventResultType.PART_1, value);
                break;
            case AWAY_SCORE_PART_2:
                model.setAwayResult(EventResultType.PART_2, value);
                break;
            case AWAY_SCORE_PART_3:
                model.setAwayResult(EventResultType.PART_3, value);
                break;
            case AWAY_SCORE_PART_4:
                model.setAwayResult(EventResultType.PART_4, value);
                break;
            case AWAY_SCORE_PART_5:
                model.setAwayResult(EventResultType.PART_5, value);
                break;
            case HOME_SCORE_PART_GAME:
                model.setHomeResult(EventResultType.GAME, value);
                break;
            case AWAY_SCORE_PART_GAME:
                model.setAwayResult(EventResultType.GAME, value);
                break;
            case GOLF_HOME_FINAL_SCORE:
                model.setHomeResult(EventResultType.GOLF_FINAL, value);
                break;
            case GOLF_AWAY_FINAL_SCORE:
                model.setAwayResult(EventResultType.GOLF_FINAL, value);
                break;
            case MMA_HOME_FINAL_RESULT:
                model.setHomeResult(EventResultType.MMA_FINAL_RESULT, value);
                break;
            case MMA_AWAY_FINAL_RESULT:
                model.setAwayResult(EventResultType.MMA_FINAL_RESULT, value);
                break;
            case MMA_HOME_FINISHED_IN_ROUND:
            // Both round keys write the same field, so the one that arrives last wins.
            case MMA_AWAY_FINISHED_IN_ROUND:
                model.mmaFinishedInRound = NumberUtils.parseIntSafe(value);
                break;
            case HOME_RED_CARDS:
                model.homeRedCards = NumberUtils.parseIntSafe(value);
                break;
            case AWAY_RED_CARDS:
                model.awayRedCards = NumberUtils.parseIntSafe(value);
                break;
            case SERVICE:
                model.service = NumberUtils.parseIntSafe(value);
                break;
            case HAS_LIVE_CENTRE:
                model.hasLiveCentre = "1".equals(value);
                break;
            case LIVE_IN_OFFER:
                // Unlike the other flags, this one also accepts "y".
                model.liveInOffer = "1".equals(value) || "y".equals(value);
                break;
            case LIVE_MARK:
                model.liveMark = "1".equals(value);
                break;
            case SOURCE_TYPE:
                // Unlike the other integer keys, this one uses -1 as the fallback when the value
                // is not a number.
                model.sourceType = NumberUtils.parseIntSafe(value, -1);
                break;
            case ROUND:
                model.eventRoundName = value;
                break;
            case INFO:
                model.extraInfo = value;
                break;
            case SORT:
                model.sort = value;
                break;
            case IS_NATIONAL:
                model.isNationalEvent = "1".equals(value);
                break;
            case CRICKET_SENTENCE:
                model.cricketSentenceRaw = value;
                break;
            case ODDS_BETTING_TYPE:
                // The type is reset first, so a name matching no Types constant leaves null
                // instead of the previous type. The match is exact and case-sensitive against the
                // constant names.
                model.oddsBettingType = null;
                for (Types type : Types.values()) {
                    if (type.name().equals(value)) {
                        model.oddsBettingType = type;
                    }
                }
                break;
            case ODDS_VALUES:
                // The limit of -1 keeps trailing empty fields, so positions stay aligned with
                // outcomes. Empty or unparsable entries become 0, and an outcome counts as
                // available only above 1. For example, "1.50||0.90" gives values [1.5, 0, 0.9] and
                // available [true, false, false].
                String[] odds = value.split("\\|", -1);
                model.oddsOutcomeValue = new double[odds.length];
                model.oddsOutcomeAvailable = new boolean[odds.length];
                for (int i = 0; i < odds.length; i++) {
                    try {
                        model.oddsOutcomeValue[i] = odds[i].isEmpty() ? 0 : Double.parseDouble(odds[i]);
                    } catch (NumberFormatException e) {
                        model.oddsOutcomeValue[i] = 0;
                    }
                    model.oddsOutcomeAvailable[i] = model.oddsOutcomeValue[i] > 1;
                }
                // Bookmaker info is filled only after both odds arrays exist for this event.
                fillBookmaker(model, config);
                break;
            case ODDS_CHANGES:
                String[] changes = value.split("\\|", -1);
                model.oddsOutcomeChange = new Change[changes.length];
                for (int i = 0; i < changes.length; i++) {
                    // Each position is looked up separately; the split keeps empty entries so
                    // changes line up with the odds values.
                    model.oddsOutcomeChange[i] = Change.getByIdent(changes[i]);
                }
                break;
            case WINNER:
                // Only "H" and "A" name a winner; any other value, including empty, clears it.
                model.winner = "H".equals(value) ? ParticipantType.HOME : "A".equals(value) ? ParticipantType.AWAY : null;
                break;
            case ODDS_WINNER:
                model.oddsWinner = NumberUtils.parseIntSafe(value);
                // The flag records that the key arrived, so a parsed value equal to the field's
                // default can be told apart from no value.
                model.oddsWinnerFilled = true;
                // Only the WINNER_HOME and WINNER_AWAY constants map to a side; every other number
                // gives null.
                model.oddsWinnerType = model.oddsWinner == EventModel.WINNER_HOME ? ParticipantType.HOME
                        : model.oddsWinner == EventModel.WINNER_AWAY ? ParticipantType.AWAY : null;
                break;
            case ODDS_WINNER_OUTCOMES:
                String[] available = value.split("\\|", -1);
                // This replaces the availability array built by "XA", so whichever of "XA" and
                // "CS" arrives later decides availability.
                model.oddsOutcomeAvailable = new boolean[available.length];
                for (int i = 0; i < available.length; i++) {
                    model.oddsOutcomeAvailable[i] = "1".equals(available[i]);
                }
                break;
            case EVENT_PARTICIPANT_RANK:
                model.eventParticipantRank = value;
                break;
            case EVENT_PARTICIPANT_RANK_TIED:
                model.eventParticipantRankTied = "1".equals(value);
                break;
            case EVENT_PARTICIPANT_HOLE_INFO:
                // "type|info", e.g. "3|12" for 12 holes played.
                String[] holeInfo = value.split("\\|", 2);
                model.eventParticipantHoleInfoType = NumberUtils.parseIntSafe(holeInfo[0]);
                // The split limit of 2 keeps any further "|" inside the info. With no "|" at all,
                // as in "3", only the type is set and the info becomes null.
                model.eventParticipantHoleInfo = holeInfo.length > 1 ? holeInfo[1] : null;
                break;
            case EVENT_PARTICIPANT_PAR_DIFF:
                model.eventParticipantParDiff = NumberUtils.parseIntSafe(value);
                break;
            case EVENT_PARTICIPANT_COUNTRY:
                // This split has no -1 limit, so trailing empty entries are dropped: "12|34|"
                // gives two country ids.
                String[] countries = value.split("\\|");
                model.eventParticipantCountryId = new int[countries.length];
                for (int i = 0; i < countries.length; i++) {
                    model.eventParticipantCountryId[i] = NumberUtils.parseIntSafe(countries[i]);
                }
                break;
            case EVENT_PARTICIPANT_ON_COURSE:
                // An unparsable value falls back to the not-started constant rather than the plain
                // default.
                model.eventParticipantOnCourse = NumberUtils.parseIntSafe(value, EventModel.EVENT_PARTICIPANT_ON_COURSE_NOT_STARTED);
                break;
            case EVENT_PARTICIPANT_STATUS:
                model.eventParticipantStatus = NumberUtils.parseIntSafe(value);
                break;
            case EVENT_PARTICIPANT_TEAM_NAME:
                model.eventParticipantTeamName = value;
                break;
            case RACE_RESULTS_DISTANCE:
            case RACE_RESULTS_LAP_DISTANCE:
            case RACE_RESULTS_CURRENT_LAP:
            case RACE_RESULTS_TIME_TOTAL:
            case RACE_RESULTS_TIME_GAP:
            case RACE_RESULTS_LAP_GAP:
                // All six race keys share one handler, which updates the race results buffer.
                parseRaceResult(parsedKey, value, model, config);
                break;
        }
    }

    /**
     * Registers the event with the participants of the parsed list; they are joined to it when the
     * list builds its participants.
     */
    private static void addParticipantsEvent(String[] ids, ParticipantType type, EventModel model, EventModelParserConfig config) {
        // Without a config or a list entity the ids stay only on the model, and no builder learns
        // of the event.
        if (config == null || config.getEventListEntity() == null) {
            return;
        }
        List<ParticipantModel.Builder> builders = config.getEventListEntity().getParticipantsBuilders(config.getEventHeap(), ids);
        for (int i = 0; i < builders.size(); i++) {
            builders.get(i).addEvent(model.id, type, i);
        }
    }

    private static void parseRaceResult(ParsedKeys parsedKey, String value, EventModel model, EventModelParserConfig config) {
        // The buffer is created on the first race key and kept, so each later key changes just one
        // field of it.
        if (model.parsedRaceResults == null) {
            model.parsedRaceResults = new RaceResultsImpl();
        }
        switch (parsedKey) {
            case RACE_RESULTS_DISTANCE:
            case RACE_RESULTS_LAP_DISTANCE:
                // Both distance keys write the same field, so the last one received is kept.
                model.parsedRaceResults.distance = value;
                break;
            case RACE_RESULTS_CURRENT_LAP:
                model.parsedRaceResults.currentLap = value;
                break;
            case RACE_RESULTS_TIME_TOTAL:
                model.parsedRaceResults.timeTotal = value;
                break;
            case RACE_RESULTS_TIME_GAP:
                model.parsedRaceResults.timeGap = value;
                break;
            case RACE_RESULTS_LAP_GAP:
                model.parsedRaceResults.lapGap = value;
                break;
        }
        // Shown results change only when the feed is done, so a half parsed row is never shown.
        if (config != null && config.getEventsToRebuildProvidersContainer() != null) {
            config.getEventsToRebuildProvidersContainer().add(model);
        } else {
            // With no container, raceResults is replaced by parsedRaceResults.copy() after every
            // single race key.
            model.raceResults = model.parsedRaceResults.copy();
        }
    }

    private static void fillBookmaker(EventModel model, EventModelParserConfig config) {
        // Bookmaker filling is skipped when there is no config or it has no bookmaker parser.
        if (config != null && config.getBookmakerInfoParser() != null) {
            config.getBookmakerInfoParser().fill(model);
        }
    }

    /**
     * Events whose parsed race results are to be shown once the feed (or value) is parsed.
     */
    public static class EventsToRebuildProvidersContainer {
        /**
         * A Set is used, so an event added once for each of its race keys keeps one entry, as
         * judged by EventModel's equals.
         */
        private final Set<EventModel> models = new HashSet<>();

        public void add(EventModel model) {
            models.add(model);
        }

        public void clear() {
            models.clear();
        }

        /**
         * Events queued but never given race results are skipped. The set is emptied afterwards,
         * so the next feed starts with no queued events.
         */
        public void rebuildProviders() {
            for (EventModel model : models) {
                if (model.parsedRaceResults != null) {
                    model.raceResults = model.parsedRaceResults.copy();
                }
            }
            models.clear();
        }
    }

    /**
     * Each constant pairs a feed key with a flag saying whether its value may be a name-data
     * placeholder. The one-argument constructor sets that flag to false.
     */
    public enum ParsedKeys {
        START_TIME("AD"),
        END_TIME("AP"),
        GAME_TIME("BX"),
        STAGE_TYPE("AB"),
        STAGE("AC"),
        MERGE_STAGE_TYPE("AN"),
        STAGE_START_TIME("AO"),
        HOME_NAME("AE", true),
        AWAY_NAME("AF", true),
        HOME_PARTICIPANT_IDS("PX"),
        AWAY_PARTICIPANT_IDS("PY"),
        HOME_SCORE_CURRENT("AG"),
        AWAY_SCORE_CURRENT("AH"),
        HOME_SCORE_FULL("AT"),
        AWAY_SCORE_FULL("AU"),
        HOME_SCORE_PART_1("BA"),
        AWAY_SCORE_PART_1("BB"),
        HOME_SCORE_PART_2("BC"),
        AWAY_SCORE_PART_2("BD"),
        HOME_SCORE_PART_3("BE"),
        AWAY_SCORE_PART_3("BF"),
        HOME_SCORE_PART_4("BG"),
        AWAY_SCORE_PART_4("BH"),
        HOME_SCORE_PART_5("BI"),
        AWAY_SCORE_PART_5("BJ"),
        HOME_SCORE_PART_GAME("GA"),
        AWAY_SCORE_PART_GAME("GB"),
        GOLF_HOME_FINAL_SCORE("EI"),
        GOLF_AWAY_FINAL_SCORE("EJ"),
        MMA_HOME_FINAL_RESULT("IA"),
        MMA_AWAY_FINAL_RESULT("IB"),
        MMA_HOME_FINISHED_IN_ROUND("IC"),
        MMA_AWAY_FINISHED_IN_ROUND("ID"),
        HOME_RED_CARDS("AJ"),
        AWAY_RED_CARDS("AK"),
        SERVICE("WC"),
        HAS_LIVE_CENTRE("AL"),
        LIVE_IN_OFFER("AY"),
        LIVE_MARK("AX"),
        SOURCE_TYPE("AS"),
        ROUND("ER", true),
        INFO("AM"),
        SORT("SR"),
        IS_NATIONAL("NA"),
        CRICKET_SENTENCE("SJ"),
        ODDS_BETTING_TYPE("XB"),
        ODDS_VALUES("XA"),
        ODDS_CHANGES("XC"),
        WINNER("DJ"),
        ODDS_WINNER("AZ"),
        ODDS_WINNER_OUTCOMES("CS"),
        EVENT_PARTICIPANT_RANK("WS"),
        EVENT_PARTICIPANT_RANK_TIED("WW"),
        EVENT_PARTICIPANT_HOLE_INFO("GH"),
        EVENT_PARTICIPANT_PAR_DIFF("PF"),
        EVENT_PARTICIPANT_COUNTRY("CY"),
        EVENT_PARTICIPANT_ON_COURSE("WZ"),
        EVENT_PARTICIPANT_STATUS("WT"),
        EVENT_PARTICIPANT_TEAM_NAME("WN", true),
        RACE_RESULTS_DISTANCE("NJ"),
        RACE_RESULTS_LAP_DISTANCE("NJL"),
        RACE_RESULTS_CURRENT_LAP("NL"),
        RACE_RESULTS_TIME_TOTAL("NT"),
        RACE_RESULTS_TIME_GAP("NG"),
        RACE_RESULTS_LAP_GAP("NLG"),
        ;

        private final String ident;
        private final boolean fillWithNameData;

        ParsedKeys(String ident) {
            this(ident, false);
        }

        ParsedKeys(String ident, boolean fillWithNameData) {
            this.ident = ident;
            this.fillWithNameData = fillWithNameData;
        }

        public String getIdent() {
            return ident;
        }

        /**
         * The first constant with an equal ident wins, so idents must stay unique. A null or
         * unknown ident gives null, because equals(null) is false for every constant.
         */
        public static ParsedKeys getByIdent(String ident) {
            for (ParsedKeys parsedKey : values()) {
                if (parsedKey.ident.equals(ident)) {
                    return parsedKey;
                }
            }
            return null;
        }
    }
}
