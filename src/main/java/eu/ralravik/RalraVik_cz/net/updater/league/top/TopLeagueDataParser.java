/*
 * Parses a stored top league payload on each parse call. A fresh TopLeagueParser collects entries
 * limited to Sports.getAllowedSportIds, and a shared factory makes each entry holding only a key
 * and a sport id.
 */
package eu.ralravik.RalraVik_cz.net.updater.league.top;

import eu.ralravik.RalraVik_cz.net.updater.league.DataParser;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.league.top.TopLeagueEntry;
import eu.ralravik.javalib.data.league.top.TopLeagueEntryFactory;
import eu.ralravik.javalib.data.league.top.TopLeagueList;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.SimpleParsableWrapper;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.parser.league.top.TopLeagueParser;

/**
 * Parses the top league feed for the sports this app knows.
 */
public class TopLeagueDataParser implements DataParser<TopLeagueList> {

    /**
     * Holds no state, so one instance is shared by all parsers; each entry returns the key and
     * sport id it was made with.
     */
    private static final TopLeagueEntryFactory ENTRY_FACTORY = new TopLeagueEntryFactory() {
        @Override
        public TopLeagueEntry make(final String key, final int sportId) {
            return new TopLeagueEntry() {
                @Override
                public String getKey() {
                    return key;
                }

                @Override
                public int getSportId() {
                    return sportId;
                }
            };
        }
    };

    private final String data;

    public TopLeagueDataParser(String data) {
        this.data = data;
    }

    @Override
    public TopLeagueList parse() {
        // A new parser is made on each call, so repeated parse calls do not mix their results.
        Parser<TopLeagueList> parser = new TopLeagueParser(ENTRY_FACTORY, Sports.getAllowedSportIds());
        // The wrapper fits the parser to SimpleParser, and the runnable is empty. The model is
        // taken from the parser once SimpleParser.parse returns.
        SimpleParser.parse(new SimpleParsableWrapper<>(parser), data, null, new Runnable() {
            @Override
            public void run() {

            }
        });
        return parser.getParsedModel();
    }
}
