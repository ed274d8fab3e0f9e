package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;

/**
 * Result of a tab feeds download: the feeds the event offers and the signs of the feeds loaded.
 */
public interface EventDetailTabs {
    EventDetailFeedList getFeedList();

    FeedSignList getFeedSignList();
}
