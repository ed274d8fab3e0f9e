/*
 * Maps a numeric text id to a display string chosen by the sport an instance was built for. A
 * static two-level table is filled once, when the class is initialised: the outer key is the id,
 * and the inner map sends a sport to the text returned by Translate.get for a fixed key. In an
 * inner map, the null key holds the default for sports that have no entry of their own. Instances
 * hold only the sport, so every instance reads the same table. get looks up the id, then the
 * sport, then the null default, and returns an empty string when none of these match.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.Translate;

import java.util.HashMap;

/**
 * The constructor is package-private, so only code in this package creates instances; each
 * instance is fixed to one sport for its whole life.
 */
public class TranslatesImpl implements Translates {
    /**
     * The outer key is the text id; ids 0 through 34 each get an entry below, and any other id
     * makes get return an empty string. The inner maps depend on HashMap accepting a null key,
     * which is where each default text is stored. Translate.get is called only in the static
     * block, so the texts are read once at class initialisation and never again on later get
     * calls.
     */
    private static final HashMap<Integer, HashMap<SportType, String>> trans = new HashMap<>();
    /**
     * The constructor does not check this value. If it is null, get's first containsKey lookup
     * already matches the null key, so a null sport receives the default text wherever one exists.
     */
    private final SportType sport;


    static {
        // This variable is reused, but each block assigns a fresh HashMap before filling it, so no
        // two ids share an inner map. Dropping one of those new HashMap lines would make that
        // block's puts overwrite the previous id's map.
        HashMap<SportType, String> trns;

        trns = new HashMap<>();
        // Id 0 has only a default of "", so every sport gets an empty string, the same result as
        // an unknown id.
        trns.put(null, "");
        trans.put(0, trns);


        trns = new HashMap<>();
        // The null entry covers every sport not listed here. For example, a HORSE_RACING instance
        // gets the horse-race text for id 1, while a SOCCER instance falls back to this default.
        trns.put(null, Translate.get("TRANS_MATCH_LIST_NOT_FOUND_TODAY"));
        trns.put(SportType.GOLF, Translate.get("TRANS_TOURNAMENT_LIST_NOT_FOUND_TODAY"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_RACE_LIST_NOT_FOUND_TODAY"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_RACE_LIST_NOT_FOUND_TODAY"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_HORSE_RACE_LIST_NOT_FOUND_TODAY"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_RACE_LIST_NOT_FOUND_TODAY"));
        // Outer ids are not inserted in numeric order (21 comes between 1 and 2, and 26, 27 and 28
        // appear before some lower ids); HashMap lookup does not depend on insertion order.
        trans.put(1, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_MATCH_LIST_ALL_MATCHES"));
        trns.put(SportType.GOLF, Translate.get("TRANS_GOLF_BOOKMARK_ALL"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_CYCLING_BOOKMARK_ALL"));
        // MOTORSPORT and WINTERSPORTS are given the same translation key as CYCLING for id 21.
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_CYCLING_BOOKMARK_ALL"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_HORSE_RACING_BOOKMARK_ALL"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_CYCLING_BOOKMARK_ALL"));
        trans.put(21, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_MATCH_LIST_NOT_FOUND"));
        trns.put(SportType.GOLF, Translate.get("TRANS_TOURNAMENT_LIST_NOT_FOUND"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_RACE_LIST_NOT_FOUND"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_RACE_LIST_NOT_FOUND"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_HORSE_RACE_LIST_NOT_FOUND"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_RACE_LIST_NOT_FOUND"));
        trans.put(2, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_MATCH_LIST_NOT_FOUND_PLAN_NO_PAST_GAME"));
        trns.put(SportType.GOLF, Translate.get("TRANS_TOURNAMENT_LIST_NOT_FOUND_PLAN_NO_PAST_GAME"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NO_PAST_GAME"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NO_PAST_GAME"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_HORSE_RACE_LIST_NOT_FOUND_PLAN_NO_PAST_GAME"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NO_PAST_GAME"));
        trans.put(3, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_MATCH_LIST_NOT_FOUND_PLAN_PAST_GAME"));
        trns.put(SportType.GOLF, Translate.get("TRANS_TOURNAMENT_LIST_NOT_FOUND_PLAN_PAST_GAME"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_PAST_GAME"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_PAST_GAME"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_HORSE_RACE_LIST_NOT_FOUND_PLAN_PAST_GAME"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_PAST_GAME"));
        trans.put(4, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_MATCH_LIST_NOT_FOUND_PLAN_NO_NEXT_GAME"));
        trns.put(SportType.GOLF, Translate.get("TRANS_TOURNAMENT_LIST_NOT_FOUND_PLAN_NO_NEXT_GAME"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NO_NEXT_GAME"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NO_NEXT_GAME"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_HORSE_RACE_LIST_NOT_FOUND_PLAN_NO_NEXT_GAME"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NO_NEXT_GAME"));
        trans.put(5, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_MATCH_LIST_NOT_FOUND_PLAN_NEXT_GAME"));
        trns.put(SportType.GOLF, Translate.get("TRANS_TOURNAMENT_LIST_NOT_FOUND_PLAN_NEXT_GAME"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NEXT_GAME"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NEXT_GAME"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_HORSE_RACE_LIST_NOT_FOUND_PLAN_NEXT_GAME"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_RACE_LIST_NOT_FOUND_PLAN_NEXT_GAME"));
        trans.put(6, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_MYGAMES_MATCH_LIST_NOT_FOUND"));
        // Id 7 has only a default, so every sport, including a null sport, gets the same text.
        trans.put(7, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_MATCH_LIST_NOT_FOUND_LIVE"));
        trns.put(SportType.GOLF, Translate.get("TRANS_TOURNAMENT_LIST_NOT_FOUND_LIVE"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_RACE_LIST_NOT_FOUND_LIVE"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_RACE_LIST_NOT_FOUND_LIVE"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_HORSE_RACE_LIST_NOT_FOUND_LIVE"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_RACE_LIST_NOT_FOUND_LIVE"));
        trans.put(8, trns);

        trns = new HashMap<>();
        // For id 9, only TENNIS and DARTS get real text; every other sport gets the stored empty
        // default, which cannot be told apart from a missing id.
        trns.put(null, "");
        trns.put(SportType.TENNIS, Translate.get("TRANS_TENNIS_LOST_SERVE"));
        trns.put(SportType.DARTS, Translate.get("TRANS_DARTS_LOST_SERVE"));
        trans.put(9, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_LAST_MATCH"));
        trns.put(SportType.GOLF, Translate.get("TRANS_LAST_TOURNAMENT"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_LAST_RACE"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_LAST_RACE"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_LAST_HORSE_RACE"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_LAST_RACE"));
        trans.put(26, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_NEXT_MATCH"));
        trns.put(SportType.GOLF, Translate.get("TRANS_NEXT_TOURNAMENT"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_NEXT_RACE"));
        trns.put(SportType.MOTORSPORT, Translate.get("TRANS_NEXT_RACE"));
        trns.put(SportType.HORSE_RACING, Translate.get("TRANS_NEXT_HORSE_RACE"));
        trns.put(SportType.WINTERSPORTS, Translate.get("TRANS_NEXT_RACE"));
        trans.put(27, trns);

        trns = new HashMap<>();
        // Id 10 has no null default. A sport missing from this list, such as CYCLING, or a null
        // sport fails both containsKey checks in get and receives "".
        trns.put(SportType.SOCCER, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.TENNIS, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_SET"));
        trns.put(SportType.BASKETBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_QUARTER"));
        trns.put(SportType.HOCKEY, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_PERIOD"));
        trns.put(SportType.AMERICAN_FOOTBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.BASEBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.HANDBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.RUGBY_UNION, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.FLOORBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_PERIOD"));
        trns.put(SportType.BANDY, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.FUTSAL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.VOLLEYBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_SET"));
        trns.put(SportType.CRICKET, Translate.get("TRANS_NOTIFICATION_MESSAGE_END_OF_DAY"));
        trns.put(SportType.DARTS, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.SNOOKER, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.BOXING, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.BEACH_VOLLEYBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_SET"));
        trns.put(SportType.AUSSIE_RULES, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.RUGBY_LEAGUE, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.BADMINTON, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_SET"));
        trns.put(SportType.WATER_POLO, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.FIELD_HOCKEY, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.TABLE_TENNIS, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_SET"));
        trns.put(SportType.BEACH_SOCCER, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_END_OF_PERIOD"));
        trns.put(SportType.MMA, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.NETBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.PESAPALLO, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.GOLF, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trns.put(SportType.ESPORTS, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HALF_TIME_SCORE"));
        trans.put(10, trns);

        trns = new HashMap<>();
        // For id 28, the listed sports get the score-change text, and every other sport falls back
        // to the goal text stored under null.
        trns.put(null, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_GOAL"));
        trns.put(SportType.SNOOKER, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_SCORE_CHANGE"));
        trns.put(SportType.BASEBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_SCORE_CHANGE"));
        trns.put(SportType.AMERICAN_FOOTBALL, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_SCORE_CHANGE"));
        trns.put(SportType.RUGBY_UNION, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_SCORE_CHANGE"));
        trns.put(SportType.RUGBY_LEAGUE, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_SCORE_CHANGE"));
        trans.put(28, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_MATCH_SUMMARY"));
        trns.put(SportType.GOLF, Translate.get("TRANS_DETAIL_BOOKMARK_ROUND_RESULTS"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_RESULTS"));
        // Ids 11, 23, 24 and 25 key on AUTORACING, MOTORACING and the individual skiing sports,
        // not on MOTORSPORT or WINTERSPORTS as ids 1 to 8 do. A MOTORSPORT instance therefore gets
        // the null default for these ids.
        trns.put(SportType.AUTORACING, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_RESULTS"));
        trns.put(SportType.MOTORACING, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_RESULTS"));
        trns.put(SportType.ALPINE_SKIING, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_RESULTS"));
        trns.put(SportType.CROSS_COUNTRY, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_RESULTS"));
        trns.put(SportType.BIATHLON, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_RESULTS"));
        trns.put(SportType.SKI_JUMPING, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_RESULTS"));
        trans.put(11, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_STATISTICS"));
        // Only CRICKET has its own text for id 13; all other sports share the default.
        trns.put(SportType.CRICKET, Translate.get("TRANS_DETAIL_BOOKMARK_PLAYER_STATISTICS_CRICKET"));
        trans.put(13, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STATISTICS"));
        trans.put(12, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_LINEUPS"));
        trans.put(14, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_VIDEO_HIGHLIGHTS"));
        trans.put(34, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_LIVE_COMMENTARY"));
        trans.put(15, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_MATCH_HISTORY"));
        trans.put(16, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_ODDS_COMPARISON"));
        trans.put(17, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_H2H"));
        trans.put(18, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE"));
        trans.put(19, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW"));
        trans.put(20, trns);

        trns = new HashMap<>();
        // Id 22 has only a default, so the same label is returned for every sport.
        trns.put(null, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_1_LABEL"));
        trans.put(22, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_5_LABEL"));
        // Ids 23, 24 and 25 form a ladder of labels. The default steps through the top-5, top-10
        // and top-20 keys, while the listed racing and skiing sports step through top-3, top-6 and
        // top-10. For example, get(24) on a CYCLING instance gives the top-6 label, and on a
        // SOCCER instance it gives the top-10 label.
        trns.put(SportType.CYCLING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_3_LABEL"));
        trns.put(SportType.MOTORACING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_3_LABEL"));
        trns.put(SportType.AUTORACING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_3_LABEL"));
        trns.put(SportType.SKI_JUMPING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_3_LABEL"));
        trns.put(SportType.ALPINE_SKIING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_3_LABEL"));
        trns.put(SportType.CROSS_COUNTRY, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_3_LABEL"));
        trns.put(SportType.BIATHLON, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_3_LABEL"));
        trans.put(23, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_10_LABEL"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_6_LABEL"));
        trns.put(SportType.MOTORACING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_6_LABEL"));
        trns.put(SportType.AUTORACING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_6_LABEL"));
        trns.put(SportType.SKI_JUMPING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_6_LABEL"));
        trns.put(SportType.ALPINE_SKIING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_6_LABEL"));
        trns.put(SportType.CROSS_COUNTRY, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_6_LABEL"));
        trns.put(SportType.BIATHLON, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_6_LABEL"));
        trans.put(24, trns);

        trns = new HashMap<>();
        trns.put(null, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_20_LABEL"));
        trns.put(SportType.CYCLING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_10_LABEL"));
        trns.put(SportType.MOTORACING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_10_LABEL"));
        trns.put(SportType.AUTORACING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_10_LABEL"));
        trns.put(SportType.SKI_JUMPING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_10_LABEL"));
        trns.put(SportType.ALPINE_SKIING, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_10_LABEL"));
        trns.put(SportType.CROSS_COUNTRY, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_10_LABEL"));
        trns.put(SportType.BIATHLON, Translate.get("TRANS_PORTABLE_ODDS_COMPARISON_TOP_10_LABEL"));
        trans.put(25, trns);

        trns = new HashMap<>();
        // Ids 29 to 33 hold entries only for MMA and BOXING and have no null default, so any other
        // sport, or a null sport, gets "" for these ids.
        trns.put(SportType.MMA, Translate.get("TRANS_MMA_RESULT_KO"));
        trns.put(SportType.BOXING, Translate.get("TRANS_BOXING_RESULT_KO"));
        trans.put(29, trns);

        trns = new HashMap<>();
        trns.put(SportType.MMA, Translate.get("TRANS_MMA_RESULT_TKO"));
        trns.put(SportType.BOXING, Translate.get("TRANS_BOXING_RESULT_TKO"));
        trans.put(30, trns);

        trns = new HashMap<>();
        trns.put(SportType.MMA, Translate.get("TRANS_MMA_RESULT_POINTS"));
        trns.put(SportType.BOXING, Translate.get("TRANS_BOXING_RESULT_POINTS"));
        trans.put(31, trns);

        trns = new HashMap<>();
        trns.put(SportType.MMA, Translate.get("TRANS_MMA_RESULT_SUBMISSION"));
        trns.put(SportType.BOXING, Translate.get("TRANS_BOXING_RESULT_SUBMISSION"));
        trans.put(32, trns);

        trns = new HashMap<>();
        trns.put(SportType.MMA, Translate.get("TRANS_MMA_ROUND"));
        trns.put(SportType.BOXING, Translate.get("TRANS_BOXING_ROUND"));
        trans.put(33, trns);
    }

    /**
     * Package-private; the given sport is stored as it is, with no validation or copying.
     */
    TranslatesImpl(SportType sport) {
        this.sport = sport;
    }



    /**
     * The lookup has three steps: the id selects an inner map, the instance's sport selects a text
     * within it, and the null key supplies the fallback. The method never returns null for an id
     * or sport that is absent from the table.
     */
    @Override
    public String get(int translateId) {
        // Checking the id first avoids calling methods on the null that trans.get returns for an
        // unknown id. An id such as 99, or a negative one, goes straight to the empty-string
        // return.
        if (trans.containsKey(translateId)) {
            // This is the shared inner map for the id. get only reads it, so repeated calls with
            // the same id and sport return the same string.
            HashMap<SportType, String> trns = trans.get(translateId);

            // sport-specific text first, then the default stored under the null key
            if (trns.containsKey(sport)) {
                // An explicit sport entry wins even when a default exists. For example, GOLF with
                // id 2 returns the tournament text rather than the match text.
                return trns.get(sport);
            } else if (trns.containsKey(null)) {
                // The containsKey(null) guard matters for maps that have no default, such as ids
                // 10 and 29 to 33. Without it, trns.get(null) would return null instead of letting
                // the method reach the empty-string fallback.
                return trns.get(null);
            }
        }
        // Reached when the id is unknown, or when the id exists but has neither an entry for this
        // sport nor a null default. For example, get(30) on a SOCCER instance and get(99) on any
        // instance both end here.
        return "";
    }
}
