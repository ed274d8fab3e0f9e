/*
 * Parses a stored ranking payload on each parse call. A new RankingParser builds the list, its
 * rankings, rows and participants through a shared factory of plain implementation objects, and
 * the finished model is read from the parser afterwards.
 */
package eu.ralravik.RalraVik_cz.net.updater.rankingList;

import eu.ralravik.RalraVik_cz.net.updater.league.DataParser;
import eu.ralravik.javalib.data.ranking.ParticipantImpl;
import eu.ralravik.javalib.data.ranking.RankingImpl;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.RankingListImpl;
import eu.ralravik.javalib.data.ranking.RankingRowImpl;
import eu.ralravik.javalib.data.ranking.factory.ModelFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.SimpleParsableWrapper;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.parser.ranking.RankingParser;

/**
 * Parses a ranking feed into a RankingList.
 */
public class RankingDataParser implements DataParser<RankingList> {

    /**
     * Holds no state, so one instance serves every parser; each method returns a new empty object
     * for RankingParser to fill.
     */
    private static final ModelFactory MODEL_FACTORY = new ModelFactory() {
        @Override
        public RankingListImpl rankingList() {
            return new RankingListImpl();
        }

        @Override
        public RankingImpl ranking() {
            return new RankingImpl();
        }

        @Override
        public RankingRowImpl rankingRow() {
            return new RankingRowImpl();
        }

        @Override
        public ParticipantImpl participant() {
            return new ParticipantImpl();
        }
    };

    /**
     * Raw ranking feed text, kept so that parse can run later.
     */
    private final String data;

    public RankingDataParser(String data) {
        this.data = data;
    }

    @Override
    public RankingList parse() {
        // A new parser is made on each call, so parsing the same data twice gives two separate
        // models.
        Parser<RankingList> parser = new RankingParser(MODEL_FACTORY);
        // The wrapper adapts the parser to SimpleParser, and the runnable is empty, so nothing is
        // added after parsing.
        SimpleParser.parse(new SimpleParsableWrapper<>(parser), data, null, new Runnable() {
            @Override
            public void run() {

            }
        });
        // The result is read here, after SimpleParser.parse has returned.
        return parser.getParsedModel();
    }
}
