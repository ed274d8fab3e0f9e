package eu.ralravik.javalib.parser.feed;

/**
 * Sees every cell before the parsable does.
 */
public interface FeedPartPreParser {
    /**
     * Value to parse for the cell; null skips the cell.
     */
    String preParse(String key, String value, Object context);

    /**
     * Rewrites a cell without a value delimiter into a sub-feed; a result equal to the input
     * means it is no sub-feed.
     */
    String preParseFeedPart(String feedPart);
}
