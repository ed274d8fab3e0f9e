package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.FullFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;

/**
 * A bookmarked event comes with the full feed of its sport and day.
 */
public class FullFeedMyGameFactory implements MyGameDownloadFeedFactory {
    @Override
    public MyGameFeed make(String eventId, Sport sport, int day, String templateId, boolean hasOdds) {
        return new MyGameFeed(eventId, sport.getId(), day, new FullFeed(sport.getId(), day, hasOdds));
    }
}
