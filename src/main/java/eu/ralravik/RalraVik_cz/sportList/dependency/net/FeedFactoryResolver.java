package eu.ralravik.RalraVik_cz.sportList.dependency.net;

import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeedFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.LeagueListFeedFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.MyGameDownloadFeedFactory;

/**
 * Feed factories of a sport: league list, event list and the feed of a bookmarked game.
 */
public interface FeedFactoryResolver {
    LeagueListFeedFactory getLeagueListFeedFactory();

    EventListFeedFactory getEventListFeedFactory();

    MyGameDownloadFeedFactory getMyGameDownloadFeedFactory();
}
