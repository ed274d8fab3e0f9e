/*
 * Value holder that pairs the event's offered feed list with the feed signs from a tab download.
 * Both are stored as given, without copying or null checks, and returned unchanged.
 */
package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;

public class EventDetailTabsImpl implements EventDetailTabs {

    private final EventDetailFeedList feedList;
    private final FeedSignList feedSignList;

    public EventDetailTabsImpl(EventDetailFeedList feedList, FeedSignList feedSignList) {
        this.feedList = feedList;
        this.feedSignList = feedSignList;
    }

    @Override
    public EventDetailFeedList getFeedList() {
        return feedList;
    }

    @Override
    public FeedSignList getFeedSignList() {
        return feedSignList;
    }
}
