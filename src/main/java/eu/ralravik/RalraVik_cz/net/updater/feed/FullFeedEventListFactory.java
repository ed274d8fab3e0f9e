package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.FullFeed;

/**
 * The whole day of the sport; a league is picked from it by the list filter.
 */
public class FullFeedEventListFactory implements EventListFeedFactory {
    @Override
    public Feed make(int day, Sport sport, boolean hasOdds, String templateId) {
        return new FullFeed(sport.getId(), day, hasOdds);
    }
}
