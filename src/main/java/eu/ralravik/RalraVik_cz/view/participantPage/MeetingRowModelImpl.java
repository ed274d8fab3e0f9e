/*
 * Reusable model for one race row of a meeting. Its setters are package-private, so only code in
 * this package fills it. recycle() clears every field, so a reused instance carries nothing over
 * from the previous race.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.view.event.list.item.ExtendedParticipantRankModel;

/**
 * Reused meeting row data; recycle() clears what the transformer writes.
 */
public class MeetingRowModelImpl implements MeetingRowModel {
    private String raceName;
    private ExtendedParticipantRankModel extendedParticipantRankModel;
    private int sportId;
    private String tournamentStageId;

    @Override
    public String getRaceName() {
        return raceName;
    }

    void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    @Override
    public ExtendedParticipantRankModel getExtendedEventParticipantRankModel() {
        return extendedParticipantRankModel;
    }

    void setExtendedParticipantRankModel(ExtendedParticipantRankModel extendedParticipantRankModel) {
        this.extendedParticipantRankModel = extendedParticipantRankModel;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    void setSportId(int sportId) {
        this.sportId = sportId;
    }

    @Override
    public String getTournamentStageId() {
        return tournamentStageId;
    }

    void setTournamentStageId(String tournamentStageId) {
        this.tournamentStageId = tournamentStageId;
    }

    void recycle() {
        raceName = null;
        // Clearing the reference means this row no longer keeps the rank model alive.
        extendedParticipantRankModel = null;
        // 0 is the int default, so a recycled row matches a new one.
        sportId = 0;
        tournamentStageId = null;
    }
}
