package eu.ralravik.RalraVik_cz.net.updater.participant.page;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Gives a participant page its event list updater and the participant model for its participant.
 */
public interface ParticipantPageUpdaterHolder {
    Updater<EventListEntity> getUpdater();
    ParticipantModel getParticipant();
}
