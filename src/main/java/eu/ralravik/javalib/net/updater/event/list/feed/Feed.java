package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * One downloadable event list feed. Feeds are equal when they download the same thing.
 */
public interface Feed {
    /**
     * Name of the feed appended to the data url.
     */
    String getUrl(String projectType);

    /**
     * Ident of the parsing context of the feed's body (the event list feed kind).
     */
    String getFeedType();

    /**
     * Feed with the changes of this one, polled every update interval; null when it has none.
     */
    Feed getUpdateFeed();
}
