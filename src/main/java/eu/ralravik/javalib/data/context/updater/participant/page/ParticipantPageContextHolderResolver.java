/*
 * Copies the participant id, sport id and page from a reference holder when it is built.
 * resolveHolder is true only when a candidate holder has all three values equal to that snapshot.
 */
package eu.ralravik.javalib.data.context.updater.participant.page;

import eu.ralravik.javalib.data.context.HolderResolver;

public class ParticipantPageContextHolderResolver<H extends ParticipantPageContextHolder> implements HolderResolver<H> {
    private final String participantId;
    private final int sportId;
    private final int page;

    public ParticipantPageContextHolderResolver(ParticipantPageContextHolder holder) {
        this.participantId = holder.getParticipantId();
        this.sportId = holder.getSportId();
        this.page = holder.getPage();
    }

    @Override
    public boolean resolveHolder(H holder) {
        // equals is called on the candidate's id, so that id must be non-null here; the two int
        // keys compare by value.
        return holder.getParticipantId().equals(participantId)
            &&  holder.getSportId() == sportId
            &&  holder.getPage() == page;
    }
}
