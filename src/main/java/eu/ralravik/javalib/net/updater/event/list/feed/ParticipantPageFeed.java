package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * Events of a participant page ("pe_{sport}_{participant}_{project}").
 */
public class ParticipantPageFeed extends AbstractFeed {
    public ParticipantPageFeed(String participantId, int sportId, int projectId) {
        // The sport comes before the participant in the name, unlike the constructor order, and no
        // project type is appended.
        super("FEED_PARTICIPANT_PAGE", false, "pe", sportId, participantId, projectId);
    }
}
