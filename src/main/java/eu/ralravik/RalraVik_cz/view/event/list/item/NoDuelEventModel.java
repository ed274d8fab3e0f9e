package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

/**
 * What every no-duel row shows: rank, flag, my-games icon and odds of the participant.
 */
public interface NoDuelEventModel {
    EventModel getEventModel();

    ParticipantRankModel getParticipantRankModel();

    int[] getEventParticipantCountryId();

    MyGamesEventEntity getMyGamesEventEntity();
}
