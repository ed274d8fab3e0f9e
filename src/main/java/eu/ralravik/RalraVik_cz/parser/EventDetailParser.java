/*
 * Routes the callbacks of a streamed event-detail parse to a parser for each detail feed, working
 * on one EventModel. A caller passes the feed as an Object that is cast to DetailFeed. For each
 * feed it calls startFeed, then startRow, endRow and parse for each key and value, and finally
 * endFeed. Each switch handles only the feeds that have work for that callback, and other feeds
 * fall through silently. CommonParser collects the detail tabs into a set on the event while the
 * feed runs and publishes that set in endFeed. The config object and the bookmaker parser are
 * static, so every event and every call shares them.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.EventSummaryParser;
import eu.ralravik.RalraVik_cz.parser.event.list.bookmaker.BookmakerParser2;
import eu.ralravik.javalib.data.event.participant.ParticipantType;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;

import java.util.HashSet;

public class EventDetailParser {

    /**
     * Shared by all CommonParser calls. It is built before each forwarded key and cleaned after
     * it, so no state carries over from one key to the next.
     */
    private static EventModelParserConfigImpl eventModelParserConfig = new EventModelParserConfigImpl();
    /**
     * Shared bookmaker parser for the prematch odds feed. startRow calls startParse on it, and
     * parse and endFeed feed it each key and the finish.
     */
    private static BookmakerParser2 bookmakerParser = new BookmakerParser2();


    /**
     * A null feed returns before the switch. Feeds that have no case here, such as the odds and
     * update feeds, need no setup at the start.
     */
    public static void startFeed(Object feedName, EventModel event) {
        DetailFeed feed = (DetailFeed) feedName;
        if (feed == null) {
            return;
        }

        switch (feed) {
            case COMMON:
                CommonParser.startFeed(event);
                break;
            case HEAD2HEAD:
                EventH2HParser.startFeed(event);
                break;
            case LINEUPS:
                EventLineupParser.startFeed(event);
                break;
            case MATCH_HISTORY:
                EventMatchHistoryParser.startFeed(event);
                break;
            case ODDS_COMPARISON:
                EventOddsParser.startFeed(event);
                break;
            case STATISTICS:
                EventStatisticsParser.startFeed(event);
                break;
            case SUMMARY:
                EventSummaryParser.startFeed(event);
                break;
            case HIGHLIGHTS:
                EventHighlightsParser.startFeed(event);
                break;
            case LIVE_COMMENTS:
                EventLiveCommentsParser.startFeed(event);
                break;
            case PLAYER_STATISTICS:
                EventPlayerStatisticsParser.startFeed(event);
                break;
            // With no break, SCRATCH falls through to PITCHERS, so a scratch feed also starts the
            // pitchers parser. The same grouping appears in endFeed, startRow, endRow and parse.
            case SCRATCH:
                EventScratchParser.startFeed(event);
            case PITCHERS:
                EventPitchersParser.startFeed(event);
                break;
        }
    }

    /**
     * Unlike the other dispatchers, this one does not return on a null feed. The switch is
     * skipped, but the tab-signature step below still runs.
     */
    public static void endFeed(Object feedName, EventModel event) {
        DetailFeed feed = (DetailFeed) feedName;
        if (feed != null) {
            switch (feed) {
                case SUMMARY:
                    EventSummaryParser.endFeed(event);
                    break;
                case SCRATCH:
                    EventScratchParser.endFeed(event);
                case PITCHERS:
                    EventPitchersParser.endFeed(event);
                    break;
                case STATISTICS:
                    EventStatisticsParser.endFeed(event);
                    break;
                case ODDS_COMPARISON:
                    EventOddsParser.endFeed(event);
                    break;
                case LINEUPS:
                    EventLineupParser.endFeed(event);
                    break;
                case HEAD2HEAD:
                    EventH2HParser.endFeed(event);
                    break;
                case MATCH_HISTORY:
                    EventMatchHistoryParser.endFeed(event);
                    break;
                // Prematch odds are finished by the shared bookmaker instance, while live odds go
                // to a static method of a different parser.
                case PREMATCH_ODDS:
                    bookmakerParser.endFeed(event);
                    break;
                case LIVE_ODDS:
                    EventBookmakerParser.endLiveFeed(event);
                    break;
                case COMMON:
                    CommonParser.endFeed(event);
                    break;
                case HIGHLIGHTS:
                    EventHighlightsParser.endFeed(event);
                    break;
                case LIVE_COMMENTS:
                    EventLiveCommentsParser.endFeed(event);
                    break;
                case PLAYER_STATISTICS:
                    EventPlayerStatisticsParser.endFeed(event);
                    break;
            }
        }
        // Every finished feed ends up with a tab signature. If the feed did not send one through
        // the SIGNATURE key in parse, an empty string is stored so the event holds a value for it.
        if(event.getTabSign(feed)==null) {
            event.setTabSign(feed, "");
        }
    }

    /**
     * Row boundaries matter only to feeds whose data comes in repeated rows. For prematch odds,
     * each row start resets the shared bookmaker parser through startParse.
     */
    public static void startRow(Object feedName, EventModel event) {
        DetailFeed feed = (DetailFeed) feedName;
        if (feed == null) {
            return;
        }

        switch (feed) {
            case SUMMARY:
                EventSummaryParser.startRow(event);
                break;
            case SCRATCH:
                EventScratchParser.startRow(event);
            case PITCHERS:
                EventPitchersParser.startRow(event);
                break;
            case LINEUPS:
                EventLineupParser.startRow(event);
                break;
            case HIGHLIGHTS:
                EventHighlightsParser.startRow(event);
                break;
            case PREMATCH_ODDS:
                bookmakerParser.startParse();
                break;

        }
    }

    /**
     * Row ends go to more feeds than row starts. Statistics, odds comparison, head-to-head and
     * match history get endRow but have no startRow case.
     */
    public static void endRow(Object feedName, EventModel event) {
        DetailFeed feed = (DetailFeed) feedName;
        if (feed == null) {
            return;
        }

        switch (feed) {
            case SUMMARY:
                EventSummaryParser.endRow(event);
                break;
            case SCRATCH:
                EventScratchParser.endRow(event);
            case PITCHERS:
                EventPitchersParser.endRow(event);
                break;
            case STATISTICS:
                EventStatisticsParser.endRow(event);
                break;
            case ODDS_COMPARISON:
                EventOddsParser.endRow(event);
                break;
            case LINEUPS:
                EventLineupParser.endRow(event);
                break;
            case HEAD2HEAD:
                EventH2HParser.endRow(event);
                break;
            case MATCH_HISTORY:
                EventMatchHistoryParser.endRow(event);
                break;
            case HIGHLIGHTS:
                EventHighlightsParser.endRow(event);
                break;
        }
    }

    /**
     * Holds empty static hooks that the per-feed parsers redeclare. Static methods are bound at
     * compile time, so the dispatchers above always call each concrete class by name. These bodies
     * run only when a subclass does not declare a hook and is called through its own name.
     */
    public static class Parser {

        public static void startFeed(EventModel event) {

        }

        public static void startRow(EventModel event) {

        }

        public static void endRow(EventModel event) {

        }

        public static void endFeed(EventModel event) {

        }

        public static void parse(String key, String value, EventModel event) {

        }
    }

    /**
     * Keys from ParsedKeys are checked first, for every feed. A key that matches is handled here
     * and never reaches the feed's own parser. Other keys go to the parser of the current feed.
     */
    public static void parse(String key, String value, Object feedName, EventModel event) {
        DetailFeed feed = (DetailFeed) feedName;
        if (feed == null) {
            return;
        }

        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        if (parsedKey != null) {
            switch (parsedKey) {
                case SIGNATURE:
                    // Stores the value as this feed's signature. This is the value that endFeed
                    // leaves alone, because it is no longer null.
                    event.setTabSign(feed, value);
                    break;
            }
        } else {
            switch (feed) {
                case COMMON:
                    CommonParser.parse(key, value, event);
                    break;
                case SUMMARY:
                    EventSummaryParser.parse(key, value, event);
                    break;
                case STATISTICS:
                    EventStatisticsParser.parse(key, value, event);
                    break;
                case ODDS_COMPARISON:
                    EventOddsParser.parse(key, value, event);
                    break;
                case LINEUPS:
                    EventLineupParser.parse(key, value, event);
                    break;
                case HEAD2HEAD:
                    EventH2HParser.parse(key, value, event);
                    break;
                case MATCH_HISTORY:
                    EventMatchHistoryParser.parse(key, value, event);
                    break;
                case SCRATCH:
                    EventScratchParser.parse(key, value, event);
                case PITCHERS:
                    EventPitchersParser.parse(key, value, event);
                    break;
                case UPDATE:
                    UpdateParser.parse(key, value, event);
                    break;
                case PREMATCH_ODDS:
                    bookmakerParser.parse(key, value, event);
                    break;
                case LIVE_ODDS:
                    // Live odds are written into the event's live bookmaker model, with the
                    // event's sport passed along, and not into the event itself.
                    EventBookmakerParser.parse(key, value, event.liveBookmakerModel, event.sport);
                    break;
                case HIGHLIGHTS:
                    EventHighlightsParser.parse(key, value, event);
                    break;
                case LIVE_COMMENTS:
                    EventLiveCommentsParser.parse(key, value, event);
                    break;
                case PLAYER_STATISTICS:
                    EventPlayerStatisticsParser.parse(key, value, event);
                    break;
            }
        }
    }

    /**
     * Keys handled the same way for all detail feeds. Each constant maps the key string from the
     * feed to a meaning.
     */
    private enum ParsedKeys {
        SIGNATURE("A1"),
        ;

        private String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        /**
         * A linear scan over all constants that returns null when nothing matches. A null key
         * string gives null too, because equals is called on the constant's ident.
         */
        public static ParsedKeys getByIdent(String ident) {
            for (ParsedKeys pm : ParsedKeys.values()) {
                if (pm.ident.equals(ident)) return pm;
            }
            return null;
        }
    }

    /**
     * Keys read by CommonParser. A constant built with a second argument names the
     * EventModelParser key that its value is re-parsed under. A constant without it is handled
     * directly in CommonParser's switch, or is ignored.
     */
    private enum ParsedKeysCommon {
        TABS("DX"),
        HASHTAG("DY"),
        EVENT_PARTICIPANT_SCORE_CURRENT("AG", EventModelParser.ParsedKeys.HOME_SCORE_CURRENT),
        EVENT_PARTICIPANT_RANK("WS", EventModelParser.ParsedKeys.EVENT_PARTICIPANT_RANK),
        EVENT_PARTICIPANT_RANK_TIED("WW", EventModelParser.ParsedKeys.EVENT_PARTICIPANT_RANK_TIED),
        EVENT_PARTICIPANT_HOLE_INFO("GH", EventModelParser.ParsedKeys.EVENT_PARTICIPANT_HOLE_INFO),
        EVENT_PARTICIPANT_PAR_DIFF("PF", EventModelParser.ParsedKeys.EVENT_PARTICIPANT_PAR_DIFF),
        EVENT_PARTICIPANT_SCORE_PART_1("BA", EventModelParser.ParsedKeys.HOME_SCORE_PART_1),
        EVENT_PARTICIPANT_SCORE_PART_2("BC", EventModelParser.ParsedKeys.HOME_SCORE_PART_2),
        EVENT_PARTICIPANT_SCORE_PART_3("BE", EventModelParser.ParsedKeys.HOME_SCORE_PART_3),
        EVENT_PARTICIPANT_SCORE_PART_4("BG", EventModelParser.ParsedKeys.HOME_SCORE_PART_4),
        EVENT_PARTICIPANT_SCORE_PART_5("BI", EventModelParser.ParsedKeys.HOME_SCORE_PART_5),
        EVENT_PARTICIPANT_RANKING("PE"), EVENT_PARTICIPANT_COUNTRY("PC"),
        EVENT_PARTICIPANT_COUNTRY_ID("CY", EventModelParser.ParsedKeys.EVENT_PARTICIPANT_COUNTRY),
        WINNER("DJ"),
        WINNER_FT("AZ", EventModelParser.ParsedKeys.ODDS_WINNER),
        ODDS_WINNER_FT("CS", EventModelParser.ParsedKeys.ODDS_WINNER_OUTCOMES),
        SERVICE("DR", EventModelParser.ParsedKeys.SERVICE),
        HOME_SCORE("DE", EventModelParser.ParsedKeys.HOME_SCORE_CURRENT),
        AWAY_SCORE("DF", EventModelParser.ParsedKeys.AWAY_SCORE_CURRENT),
        HOME_FULL_TIME_SCORE("DG", EventModelParser.ParsedKeys.HOME_SCORE_FULL),
        AWAY_FULL_TIME_SCORE("DH", EventModelParser.ParsedKeys.AWAY_SCORE_FULL),
        HOME_GAME_SCORE("DP", EventModelParser.ParsedKeys.HOME_SCORE_PART_GAME),
        AWAY_GAME_SCORE("DQ", EventModelParser.ParsedKeys.AWAY_SCORE_PART_GAME),

        GAME_TIME("DI", EventModelParser.ParsedKeys.GAME_TIME),
        END_TIME("DS", EventModelParser.ParsedKeys.END_TIME),
        MERGE_EVENT_STAGE_TYPE_ID("DZ", EventModelParser.ParsedKeys.MERGE_STAGE_TYPE),
        EVENT_STAGE_TYPE_ID("DA", EventModelParser.ParsedKeys.STAGE_TYPE),
        EVENT_STAGE_ID("DB", EventModelParser.ParsedKeys.STAGE),
        EVENT_START_TIME("DC", EventModelParser.ParsedKeys.START_TIME),
        EVENT_STAGE_START_TIME("DD", EventModelParser.ParsedKeys.STAGE_START_TIME),

        EVENT_INFO("DM"),

        HOME_RANKING("EK"),
        AWAY_RANKING("EL"),

        EVENT_PARTICIPANT_ON_COURSE("WZ", EventModelParser.ParsedKeys.EVENT_PARTICIPANT_ON_COURSE),

        LIVE_ODDS("CO"),
        HAS_LIVE_CENTRE("AW", EventModelParser.ParsedKeys.HAS_LIVE_CENTRE),

        RACE_CURRENT_DISTANCE("NJ"),
        RACE_RESULTS_LAP_DISTANCE("NJL", EventModelParser.ParsedKeys.RACE_RESULTS_LAP_DISTANCE),

        GOLF_AWAY_FINAL_SCORE("EJ", EventModelParser.ParsedKeys.GOLF_AWAY_FINAL_SCORE),


        MMA_HOME_FINAL_RESULT("IA", EventModelParser.ParsedKeys.MMA_HOME_FINAL_RESULT),
        MMA_AWAY_FINAL_RESULT("IB", EventModelParser.ParsedKeys.MMA_AWAY_FINAL_RESULT),
        MMA_HOME_FINISHED_IN_ROUND("IC", EventModelParser.ParsedKeys.MMA_HOME_FINISHED_IN_ROUND),
        MMA_AWAY_FINISHED_IN_ROUND("ID", EventModelParser.ParsedKeys.MMA_AWAY_FINISHED_IN_ROUND),
        ;

        private String ident;
        /**
         * When this is non-null and the key has no case of its own, the value is forwarded to
         * EventModelParser as if that parser's key had arrived in an update feed.
         */
        private final EventModelParser.ParsedKeys alterParsedKey;

        ParsedKeysCommon(String ident, EventModelParser.ParsedKeys parsedKeys) {
            this.ident = ident;
            this.alterParsedKey = parsedKeys;
        }

        ParsedKeysCommon(String ident) {
            this.ident = ident;
            this.alterParsedKey = null;
        }

        /**
         * Same linear lookup as ParsedKeys.getByIdent, so an unknown key gives null and
         * CommonParser ignores it.
         */
        public static ParsedKeysCommon getByIdent(String ident) {
            for (ParsedKeysCommon pm : ParsedKeysCommon.values()) {
                if (pm.ident.equals(ident)) return pm;
            }
            return null;
        }
    }

    public static class CommonParser extends Parser {
        public static void startFeed(EventModel event) {
            // Starts a new tab set for each common feed, and the TABS and LIVE_ODDS keys below add
            // to it or remove from it. The event's visible tabs change only in endFeed.
            event.parsedDetailTabs = new HashSet<>();
        }

        public static void endFeed(EventModel event) {
            // Publishes all the tabs gathered during the feed in one call. So a feed that never
            // sends TABS leaves an empty set.
            event.setDetailTabs(event.parsedDetailTabs);
        }

        public static void parse(String key, String value, EventModel event) {
            ParsedKeysCommon parsedKey = ParsedKeysCommon.getByIdent(key);
            if (parsedKey != null) {
                switch (parsedKey) {
                    case TABS:
                        // The value is a comma-separated list of tab idents. For "a,b", each part
                        // is looked up on its own; disabled odds or highlights tabs are dropped,
                        // and idents that are not known are logged and skipped.
                        for (String tabName : value.split(",")) {
                            EventEntity.DetailTabs tab = EventEntity.DetailTabs.getByIdent(tabName);
                            if( (tab == EventEntity.DetailTabs.ODDS && ! Config.getBool(Keys.DETAIL_ODDS_COMPARISON_ENABLE))
                                    || ( tab == EventEntity.DetailTabs.HIGHLIGHTS && !Config.getBool(Keys.DETAIL_HIGHLIGHTS_ENABLE)))
                            {
                                continue;
                            }
                            // A null tab can reach this point because the config check above only
                            // matches the ODDS and HIGHLIGHTS constants.
                            if (tab != null) {
                                event.parsedDetailTabs.add(tab);
                            } else {
                                Kocka.log("Unknown detail tab: " + tabName, Kocka.Type.INFO);
                            }
                        }
                        break;
                    case HASHTAG:
                        event.hashTag = value;
                        break;
                    case EVENT_PARTICIPANT_RANKING:
                        // Splits on a literal pipe, since split takes a regex. A value such as
                        // "1|2" gives one entry per participant.
                        event.eventParticipantRanking = value.split("\\|");
                        break;
                    case EVENT_PARTICIPANT_COUNTRY:
                        // Copies the pipe-separated parts into a new array of the same length.
                        // "a|b" gives a two-element array, and a value with no pipe gives one
                        // element.
                        String[] participantCountries = value.split("\\|");
                        int pcl = participantCountries.length;
                        event.eventParticipantCountry = new String[pcl];
                        for (int i = 0; i < pcl; i++) {
                            event.eventParticipantCountry[i] = participantCountries[i];
                        }
                        break;
                    case WINNER:
                        // Only "H" and "A" set a winner. Any other value leaves the winner the
                        // event already had.
                        if (value.equals("H")) {
                            event.winner = ParticipantType.HOME;
                        } else if (value.equals("A")) {
                            event.winner = ParticipantType.AWAY;
                        }
                        break;
                    case EVENT_INFO:
                        event.eventInfo = value;
                        break;
                    case HOME_RANKING:
                        event.homeRanking = value;
                        break;
                    case AWAY_RANKING:
                        event.awayRanking = value;
                        break;
                    case RACE_CURRENT_DISTANCE:
                        event.raceCurrentDistance = value;
                        break;
                    case LIVE_ODDS:
                        // Only "y" turns live betting on. Any other value turns it off and removes
                        // the live odds tab, even if an earlier key added it in this same feed.
                        if (value.equals("y")) {
                            event.liveInOffer = true;
                            // The tab is added only when the event also allows live betting. The
                            // flag is set before this check, so showLiveBetting sees the new
                            // value.
                            if (event.showLiveBetting()) {
                                event.parsedDetailTabs.add(EventEntity.DetailTabs.LIVE_ODDS);
                            }
                        } else {
                            event.liveInOffer = false;
                            event.parsedDetailTabs.remove(EventEntity.DetailTabs.LIVE_ODDS);
                        }
                        break;
                    default:
                        if (parsedKey.alterParsedKey != null) {
                            // Each forwarded key gets its own container. The config is built with
                            // it before parsing and cleaned afterwards, and only then are the
                            // providers of the events collected in the container rebuilt.
                            EventModelParser.EventsToRebuildProvidersContainer eventsToRebuildProvidersContainer = new EventModelParser.EventsToRebuildProvidersContainer();
                            eventModelParserConfig.build(null, null, eventsToRebuildProvidersContainer, null);
                            // The mapped key's ident is passed with the UPDATE list feed, so the
                            // value goes through the same path as an event-list update. For
                            // example, a home score key comes in as HOME_SCORE_CURRENT.
                            EventModelParser.parse(parsedKey.alterParsedKey.getIdent(), value, EventListFeeds.UPDATE, event, eventModelParserConfig);
                            eventModelParserConfig.clean();
                            eventsToRebuildProvidersContainer.rebuildProviders();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Reads the update feed, whose keys name other detail feeds. Each value is stored as the
     * update signature of the feed its key maps to, and keys that map to no feed are ignored.
     */
    public static class UpdateParser extends Parser {
        public static void parse(String key, String value, EventModel event) {
            DetailFeed feed = DetailFeed.getBySignKey(key);
            if (feed != null) {
                event.setTabSignUpdate(feed, value);
            }
        }
    }

}
