/*
 * Static entry points that split a feed into rows on DELIMITER_ROW and pass them with a pre-parser
 * to FeedParser, which fills the given entity through the SimpleParsable. Every public parse holds
 * one class-wide lock across the parse and its afterParse callback, so parses from different
 * threads never overlap. Nested types map ident values to keys and declare per-row entity
 * callbacks.
 */
package eu.ralravik.javalib.parser;

import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.feed.DummyFeedPartPreParser;
import eu.ralravik.javalib.parser.feed.FeedParser;
import eu.ralravik.javalib.parser.feed.FeedPartPreParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleParser {
    public static final String SUBFEED_DELIMITER_ROW = "⎾";
    public static final String SUBFEED_DELIMITER_CELL = "\u238d";
    public static final String SUBFEED_DELIMITER_VALUE = "⌄";
    public static final String DELIMITER_ROW = "~";
    public static final String DELIMITER_CELL = "¬";
    public static final String DELIMITER_VALUE = "÷";

    private static final Object lock = new Object();

    /**
     * Used when no pre-parser is passed.
     */
    public static final FeedPartPreParser FEED_PART_PRE_PARSER = new DummyFeedPartPreParser();

    public static void parse(SimpleParsable parsable, String feedString, Object entity,
                             Runnable afterParse) {
        synchronized (lock) {
            // Entering the lock again through the three-argument parse works because Java monitors
            // are reentrant.
            parse(parsable, feedString, entity);
            afterParse.run();
        }
    }

    public static void parse(SimpleParsable parsable, List<String> parts, Object entity,
                             Runnable afterParse, FeedPartPreParser preParser) {
        synchronized (lock) {
            // The list form wraps the parts in ChunksFeedData instead of splitting one string.
            parse(parsable, new ChunksFeedData(parts, DELIMITER_ROW), entity, preParser);
            afterParse.run();
        }
    }

    public static void parse(SimpleParsable parsable, String feedString, Object entity,
                             Runnable afterParse, FeedPartPreParser preParser) {
        synchronized (lock) {
            // Splitting "" would yield one empty row, so an empty feed maps to zero rows; split
            // also drops trailing empties, so "a~b~" gives two rows.
            parse(parsable, new FeedDataImpl(feedString.equals("") ? new String[0] : feedString.split(DELIMITER_ROW)),
                    entity, preParser);
            afterParse.run();
        }
    }

    public static void parse(SimpleParsable parsable, String feedString, Object entity) {
        synchronized (lock) {
            parse(parsable, new FeedDataImpl(feedString.equals("") ? new String[0] : feedString.split(DELIMITER_ROW)),
                    entity, FEED_PART_PRE_PARSER);
        }
    }

    private static void parse(SimpleParsable parsable, FeedData feedData,
                              Object entity, FeedPartPreParser preParser) {
        new FeedParser(preParser).parse(parsable, feedData, entity);
    }

    public static interface IdentAble<K> {
        K getIdent();
    }

    /**
     * If two values share an ident the later one in the array wins; getKey returns null for an
     * unknown ident.
     */
    public static class ParsedKeyByIdent<K, V extends IdentAble<K>> {
        private final Map<K, V> keysByIdent = new HashMap<K, V>();

        public ParsedKeyByIdent(V[] params) {
            init(params);
        }

        public V getKey(K ident) {
            return keysByIdent.get(ident);
        }

        private void init(V[] params) {
            for (V param : params) {
                keysByIdent.put(param.getIdent(), param);
            }
        }
    }

    public static interface SimpleParsableEntity {
        void simpleParseEntity(String key, String value, Object entity);

        void simpleParseEntityEndRow(Object entity);

        void simpleParseEntityStartRow(Object entity);
    }
}
