/*
 * Builds a map of top leagues per sport from key/value callbacks, keeping only sports listed in
 * the collection given to the constructor. A sport key sets the current sport and gives it an
 * empty tournament map. A later top-league key fills that map with entries from the factory, one
 * per semicolon-separated tournament. The current sport stays in a field between calls, so a sport
 * key must come before its top-league key. getParsedModel then wraps the accumulated map.
 */
package eu.ralravik.javalib.parser.league.top;

import eu.ralravik.javalib.data.league.top.TopLeagueEntry;
import eu.ralravik.javalib.data.league.top.TopLeagueEntryFactory;
import eu.ralravik.javalib.data.league.top.TopLeagueList;
import eu.ralravik.javalib.data.league.top.TopLeagueListImpl;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class TopLeagueParser implements Parser<TopLeagueList> {

    /**
     * Outer key is the sport id and inner key the tournament string. Created anew in each
     * startFeed, so it holds only the most recent feed.
     */
    private Map<Integer, Map<String, TopLeagueEntry>> parsedModel;
    /**
     * Set by SPORT_ID and read by later TOP_LEAGUES calls. startFeed does not reset it, so it can
     * carry over from a previous feed.
     */
    private int currentSportId;
    private final TopLeagueEntryFactory topLeagueEntryFactory;
    private final Collection<Integer> availableSports;

    public TopLeagueParser(TopLeagueEntryFactory topLeagueEntryFactory, Collection<Integer> availableSports) {
        this.topLeagueEntryFactory = topLeagueEntryFactory;
        this.availableSports = availableSports;
    }

    @Override
    public void startFeed(TopLeagueList model) {
        // Discards any results from an earlier feed.
        parsedModel = new HashMap<Integer, Map<String, TopLeagueEntry>>();
    }

    @Override
    public void endFeed(TopLeagueList model) {
    }

    @Override
    public void startRow(TopLeagueList model) {
    }

    @Override
    public void endRow(TopLeagueList model) {
    }

    @Override
    public void parse(TopLeagueList model, String key, String value) {
        // The model argument is not used; unknown keys give null and are skipped.
        ParsedKey pk = ParsedKey.getByIdent(key);
        if (pk != null) {
            switch (pk) {
                case SPORT_ID:
                    currentSportId = NumberUtils.parseIntSafe(value);
                    // A repeated sport key for the same sport replaces its map with an empty one,
                    // dropping tournaments already collected for it.
                    if (availableSports.contains(currentSportId)) {
                        parsedModel.put(currentSportId, new HashMap<String, TopLeagueEntry>());
                    }
                    break;
                case TOP_LEAGUES:
                    // The same membership check as SPORT_ID means the map fetched here was created
                    // by the sport key. Top leagues for a sport that is not available are ignored.
                    if (availableSports.contains(currentSportId)) {
                        final Map<String, TopLeagueEntry> levelMap = parsedModel.get(currentSportId);
                        // For example, SA "1" then SG "a;b" gives {1: {a: entry(a,1), b:
                        // entry(b,1)}}. A repeated tournament replaces its entry.
                        for (String tournament : value.split(";")) {
                            levelMap.put(tournament, topLeagueEntryFactory.make(tournament, currentSportId));
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public TopLeagueList getParsedModel() {
        return new TopLeagueListImpl(parsedModel);
    }

    private static enum ParsedKey implements SimpleParser.IdentAble<String>{
        SPORT_ID("SA"),
        TOP_LEAGUES("SG"),;
        
        private final String ident;

        private ParsedKey(String ident) {
            this.ident = ident;
        }

        /**
         * Built on the first lookup from all constants, then reused.
         */
        private static SimpleParser.ParsedKeyByIdent<String, ParsedKey> keysByIdent;

        public static ParsedKey getByIdent(String key){
            if(keysByIdent == null){
                keysByIdent = new SimpleParser.ParsedKeyByIdent<String, ParsedKey>(ParsedKey.values());
            }
            return keysByIdent.getKey(key);
        }

        @Override
        public String getIdent() {
            return ident;
        }
    }

}
