/*
 * Maps the cells of a sport row onto a SportModel. Each key is looked up in a small enum of known
 * idents, and the SPT and SPL values are parsed as ints into the model's today and live event
 * counts.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.SportModel;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.utils.NumberUtils;

/**
 * Parses the cells of a sport row: today's and live event counts.
 */
public final class SportModelParser {

    private SportModelParser() {
    }

    /**
     * The data argument is unused; only the key and value decide what gets set.
     */
    public static void parse(String key, String value, Object data, SportModel model) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        // When no enum constant matches the key, the model is left unchanged.
        if (parsedKey == null) {
            return;
        }
        switch (parsedKey) {
            case TODAY_EVENTS_COUNT:
                model.setTodayEventsCount(NumberUtils.parseIntSafe(value));
                break;
            case LIVE_EVENTS_COUNT:
                model.setLiveEventsCount(NumberUtils.parseIntSafe(value));
                break;
        }
    }

    private enum ParsedKeys implements SimpleParser.IdentAble<String> {
        TODAY_EVENTS_COUNT("SPT"),
        LIVE_EVENTS_COUNT("SPL");

        private final String ident;
        private static SimpleParser.ParsedKeyByIdent<String, ParsedKeys> keysByIdent;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        static ParsedKeys getByIdent(String key) {
            // The lookup table is built from all enum values on the first call and reused after
            // that.
            if (keysByIdent == null) {
                keysByIdent = new SimpleParser.ParsedKeyByIdent<>(ParsedKeys.values());
            }
            return keysByIdent.getKey(key);
        }

        @Override
        public String getIdent() {
            return ident;
        }
    }
}
