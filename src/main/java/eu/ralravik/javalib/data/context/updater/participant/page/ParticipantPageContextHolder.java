/*
 * An abstract context holder keyed by a participant id, a page number and a sport id, all fixed
 * when it is built. Subclasses supply the held value through ContextHolder, and
 * ParticipantPageContextHolderResolver reads these three getters to decide whether two holders
 * refer to the same page.
 */
package eu.ralravik.javalib.data.context.updater.participant.page;

import eu.ralravik.javalib.data.context.ContextHolder;

public abstract class ParticipantPageContextHolder<T> implements ContextHolder<T> {

    private final String participantId;
    private final int page;
    private final int sportId;

    public ParticipantPageContextHolder(String participantId, int page, int sportId) {
        this.participantId = participantId;
        this.page = page;
        this.sportId = sportId;
    }

    @Override
    public String toString() {
        return "ParticipantPageContextHolder{" +
                "participantId='" + participantId + '\'' +
                ", page=" + page +
                ", sportId=" + sportId +
                '}';
    }

    public String getParticipantId() {
        return participantId;
    }

    public int getPage() {
        return page;
    }

    public int getSportId() {
        return sportId;
    }
}
