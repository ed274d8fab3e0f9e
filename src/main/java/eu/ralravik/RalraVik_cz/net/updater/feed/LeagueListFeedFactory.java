package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;

/**
 * Feed with the leagues of a sport on a day.
 */
public interface LeagueListFeedFactory {
    Feed make(int day, Sport sport, boolean hasOdds);
}
