package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * Events of one tournament template of a sport on a day ("le_{sport}_{day}_{template}").
 */
public class LeagueEventsFeed extends AbstractFeed {
    public LeagueEventsFeed(int sportId, int day, String templateId) {
        super("LEAGUE_EVENTS", true, "le", sportId, day, templateId);
    }
}
