/*
 * Picks the event list feed for a day. When a template id is given it is a league feed; otherwise
 * it is the wrapped factory's feed for all leagues.
 */
package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.LeagueEventsFeed;

/**
 * A chosen league is downloaded alone; without one the given factory decides.
 */
public class LeagueEventListFactoryImpl implements EventListFeedFactory {
    private final EventListFeedFactory allLeaguesFactory;

    public LeagueEventListFactoryImpl(EventListFeedFactory allLeaguesFactory) {
        this.allLeaguesFactory = allLeaguesFactory;
    }

    @Override
    public Feed make(int day, Sport sport, boolean hasOdds, String templateId) {
        // Null and empty template ids count the same. For example, templateId "" goes to
        // allLeaguesFactory with null passed on, so the wrapped factory never sees an empty
        // string.
        return templateId == null || templateId.isEmpty()
                ? allLeaguesFactory.make(day, sport, hasOdds, null)
                : new LeagueEventsFeed(sport.getId(), day, templateId);
    }
}
