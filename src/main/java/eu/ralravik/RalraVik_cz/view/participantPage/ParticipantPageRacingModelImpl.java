/*
 * Mutable holder behind ParticipantPageRacingModel. Setters fill it, getters read the same fields
 * back, and recycle resets every field so one instance can be reused for the next entry.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModelImpl;

public class ParticipantPageRacingModelImpl implements ParticipantPageRacingModel {
    private int startTime, countryId, sportId;
    private String raceTitle, tournamentStageId;
    /**
     * Stored as the concrete ParticipantRankModelImpl but returned through the
     * ParticipantRankModel interface; the getter gives out this same instance.
     */
    private ParticipantRankModelImpl participantRankModel;

    @Override
    public int getStartTime() {
        return startTime;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public int getCountryId() {
        return countryId;
    }

    @Override
    public String getRaceTitle() {
        return raceTitle;
    }

    @Override
    public String getTournamentStageId() {
        return tournamentStageId;
    }

    @Override
    public ParticipantRankModel getParticipantRankModel() {
        return participantRankModel;
    }

    public void setParticipantRankModel(ParticipantRankModelImpl participantRankModel) {
        this.participantRankModel = participantRankModel;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setRaceTitle(String raceTitle) {
        this.raceTitle = raceTitle;
    }

    public void setTournamentStageId(String tournamentStageId) {
        this.tournamentStageId = tournamentStageId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    /**
     * Resets the ints to 0 and the references to null, the same values a freshly created instance
     * has. The rank model is only dropped here, not recycled itself.
     */
    public void recycle() {
        participantRankModel = null;
        countryId = 0;
        raceTitle = null;
        tournamentStageId = null;
        startTime = 0;
        sportId = 0;
    }
}
