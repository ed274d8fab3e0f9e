/*
 * Forwards each feed callback to one static PitchersParser, and getParsedModel returns that
 * parser's result. The event argument of every method goes unused, and the wrapped parser always
 * gets a null context.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.event.pitchers.PitchersModel;
import eu.ralravik.javalib.parser.event.detail.PitchersParser;

/**
 * Starting pitchers (df_pi_, and the scratch feed that carries them too).
 */
public class EventPitchersParser extends EventDetailParser.Parser {

    /**
     * One instance serves every event, so feeds must be parsed one at a time, with getParsedModel
     * read before another feed starts.
     */
    private static final PitchersParser parser = new PitchersParser();

    public static void startFeed(EventModel event) {
        parser.startFeed(null);
    }

    public static void startRow(EventModel event) {
        parser.startRow(null);
    }

    public static void parse(String key, String value, EventModel event) {
        parser.parse(null, key, value);
    }

    public static void endRow(EventModel event) {
        parser.endRow(null);
    }

    public static void endFeed(EventModel event) {
        parser.endFeed(null);
    }

    public static PitchersModel getParsedModel() {
        return parser.getParsedModel();
    }
}
