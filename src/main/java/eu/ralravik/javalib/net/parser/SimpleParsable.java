package eu.ralravik.javalib.net.parser;

/**
 * Receives a feed cell by cell from the feed parser.
 */
public interface SimpleParsable {
    void startFeed(Object context);

    void endFeed(Object context);

    void startRow(Object context);

    void endRow(Object context);

    void simpleParse(String key, String value, Object context);

    /**
     * A non-null result ends the current feed; the remaining rows are parsed with the returned
     * context.
     */
    Object switchContext(String key, String value, Object context);
}
