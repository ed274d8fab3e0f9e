package eu.ralravik.javalib.parser.feed;

/**
 * Leaves every cell as it is and finds no sub-feeds.
 */
public class DummyFeedPartPreParser implements FeedPartPreParser {
    @Override
    public String preParse(String key, String value, Object context) {
        return value;
    }

    @Override
    public String preParseFeedPart(String feedPart) {
        return feedPart;
    }
}
