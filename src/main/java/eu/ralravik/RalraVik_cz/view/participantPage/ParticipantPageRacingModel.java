/*
 * Read-only view of one racing entry on a participant page: start time, race title, country,
 * sport, tournament stage and rank data.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModel;

public interface ParticipantPageRacingModel {
    public int getStartTime();

    public String getRaceTitle();

    public int getCountryId();

    public int getSportId();

    public String getTournamentStageId();

    public ParticipantRankModel getParticipantRankModel();
}
