package eu.ralravik.javalib.data.participant;

/**
 * Which participant types of a sport have a participant page.
 */
public enum ParticipantPageFilter {
    ALLOW_ALL_PARTICIPANTS;

    public boolean isAllowed(int participantTypeId) {
        return true;
    }
}
