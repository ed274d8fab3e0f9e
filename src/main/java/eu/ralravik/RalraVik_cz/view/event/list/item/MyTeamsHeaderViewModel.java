package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;

/**
 * Header of one followed team in the my teams list.
 */
public interface MyTeamsHeaderViewModel {
    boolean hasEvents();

    int getSportId();

    ParticipantModel getParticipant();
}
