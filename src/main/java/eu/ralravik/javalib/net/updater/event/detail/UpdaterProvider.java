package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.MultiUpdater;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;

/**
 * The updaters the detail lifecycle nodes run, in the order they chain.
 */
public interface UpdaterProvider {
    Updater getEventEntityInitUpdater();

    Updater<EventDetailFeedList> getStartNodeUpdater();

    Updater<FeedSignList> getSingsCheckerUpdater();

    MultiUpdater<EventDetailTabs> getTabsDownloadNodeUpdater();

    Updater<FeedSignList> getStandingsUpdater();
}
