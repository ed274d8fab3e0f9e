package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.LeagueEventsFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;

/**
 * A bookmarked event comes with the events of its league; without a known league the given
 * factory decides.
 */
public class LeagueEventsMyGameFactory implements MyGameDownloadFeedFactory {
    private final MyGameDownloadFeedFactory fallback;

    public LeagueEventsMyGameFactory(MyGameDownloadFeedFactory fallback) {
        this.fallback = fallback;
    }

    @Override
    public MyGameFeed make(String eventId, Sport sport, int day, String templateId, boolean hasOdds) {
        return templateId == null || templateId.isEmpty()
                ? fallback.make(eventId, sport, day, templateId, hasOdds)
                : new MyGameFeed(eventId, sport.getId(), day, new LeagueEventsFeed(sport.getId(), day, templateId));
    }
}
