package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * One page of a league page section, named by stage, section and page ("tp_{stage}_{section}_{page}").
 */
public class TournamentPageFeed extends AbstractFeed {
    public TournamentPageFeed(String ident) {
        super("FEED_TOURNAMENT_PAGE", false, "tp", ident);
    }
}
