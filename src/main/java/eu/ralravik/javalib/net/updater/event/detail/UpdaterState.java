/*
 * Mutable state shared by the updater's lifecycle listeners: the available feeds, the feed signs,
 * the active tab and a flag saying whether the signs are up to date.
 */
package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;

import java.util.Collection;

public interface UpdaterState {

    Collection<FeedType> getAvailableFeeds();

    FeedSignList getFeedSignsList();

    Tab getActiveTab();

    void setAvailableFeeds(Collection<FeedType> data);

    void setActiveTab(Tab activeTabType);

    void setFeedSignsList(FeedSignList data);

    void setSignsUpToDate(boolean b);

    boolean isSignsUpToDate();
}
