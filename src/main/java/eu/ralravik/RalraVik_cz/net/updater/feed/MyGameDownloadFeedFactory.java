package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;

/**
 * Chooses the feed a bookmarked event of the sport is downloaded from.
 */
public interface MyGameDownloadFeedFactory {
    MyGameFeed make(String eventId, Sport sport, int day, String templateId, boolean hasOdds);
}
