package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;

/**
 * Feed of a sport's event list for a day; templateId is null for the list of all leagues.
 */
public interface EventListFeedFactory {
    Feed make(int day, Sport sport, boolean hasOdds, String templateId);
}
