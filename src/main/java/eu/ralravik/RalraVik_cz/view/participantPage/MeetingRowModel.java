package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.view.event.list.item.ExtendedParticipantRankModel;

/**
 * One race of a meeting on a participant page.
 */
public interface MeetingRowModel {
    String getRaceName();

    ExtendedParticipantRankModel getExtendedEventParticipantRankModel();

    int getSportId();

    String getTournamentStageId();
}
