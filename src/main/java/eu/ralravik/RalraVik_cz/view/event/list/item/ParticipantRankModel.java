package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventStageType;

/**
 * Rank or status of one participant of a no-duel event.
 */
public interface ParticipantRankModel {
    String eventParticipantRank();

    boolean eventParticipantRankTied();

    int eventParticipantStatus();

    boolean hasEmptyCurrentResult();

    boolean isParticipantStatusStartTime();

    EventStageType eventStageType();

    boolean showRankInsteadOfStatus();
}
