/*
 * Stores the participant id and sport of one participant page header request, set once in the
 * constructor, and prints both in toString.
 */
package eu.ralravik.javalib.data.context.updater.participant.page;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the header (participant info) of a participant page.
 */
public abstract class ParticipantPageHeaderContextHolder<T> implements ContextHolder<T> {

    private final String participantId;
    private final int sportId;

    /**
     * Neither value is checked; a null participantId is kept as given.
     */
    public ParticipantPageHeaderContextHolder(String participantId, int sportId) {
        this.participantId = participantId;
        this.sportId = sportId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public int getSportId() {
        return sportId;
    }

    @Override
    public String toString() {
        // A null participantId prints as participantId='null'.
        return "ParticipantPageHeaderContextHolder{" +
                "participantId='" + participantId + '\'' +
                ", sportId=" + sportId +
                '}';
    }
}
