package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * Events of one tournament stage, e.g. a race ("se_{stage}").
 */
public class StageEventsFeed extends AbstractFeed {
    public StageEventsFeed(String tournamentStageId) {
        super("STAGE_EVENTS", true, "se", tournamentStageId);
    }
}
