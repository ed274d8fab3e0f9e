/*
 * Mutable no-duel row model: the event and rank model are set per row and dropped by recycle, and
 * the country ids and my-games entity are read straight from the event.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

public class NoDuelEventModelImpl implements NoDuelEventModel {
    private EventModel eventModel;
    private ParticipantRankModel participantRankModel;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setParticipantRankModel(ParticipantRankModelImpl participantRankModel) {
        this.participantRankModel = participantRankModel;
    }

    public void recycle() {
        eventModel = null;
        participantRankModel = null;
    }

    @Override
    public EventModel getEventModel() {
        return eventModel;
    }

    @Override
    public ParticipantRankModel getParticipantRankModel() {
        return participantRankModel;
    }

    @Override
    public int[] getEventParticipantCountryId() {
        // Reads through the event, so calling this before setEventModel or after recycle throws
        // NullPointerException.
        return eventModel.eventParticipantCountryId;
    }

    @Override
    public MyGamesEventEntity getMyGamesEventEntity() {
        return eventModel.entity;
    }
}
