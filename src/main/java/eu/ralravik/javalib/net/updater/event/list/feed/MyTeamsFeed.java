package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * Events of one followed participant ("mt_{participant}").
 */
public class MyTeamsFeed extends AbstractFeed {
    public MyTeamsFeed(String participantId) {
        super("FEED_MY_TEAMS", true, "mt", participantId);
    }
}
