/*
 * Holds the updater for one participant page along with the event heap and the participant id.
 * getUpdater returns the updater exactly as passed in. getParticipant caches nothing and asks the
 * heap for the id on every call, so it returns whatever the heap holds at that moment.
 */
package eu.ralravik.RalraVik_cz.net.updater.participant.page;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.javalib.net.updater.Updater;

public class ParticipantPageUpdaterHolderImpl implements ParticipantPageUpdaterHolder {

    private final Updater<EventListEntity> updater;
    private final EventHeap eventHeap;
    private final String participantId;

    public ParticipantPageUpdaterHolderImpl(Updater<EventListEntity> updater, EventHeap eventHeap, String participantId) {
        this.updater = updater;
        this.eventHeap = eventHeap;
        this.participantId = participantId;
    }

    @Override
    public Updater<EventListEntity> getUpdater() {
        return updater;
    }

    @Override
    public ParticipantModel getParticipant() {
        return eventHeap.getParticipant(participantId);
    }
}
