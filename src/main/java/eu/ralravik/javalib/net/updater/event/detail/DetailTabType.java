package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;

import java.util.Set;

/**
 * A detail tab as the updater sees it: the feeds it needs to be shown.
 */
public interface DetailTabType {
    Set<DetailFeed> getFeeds();
}
