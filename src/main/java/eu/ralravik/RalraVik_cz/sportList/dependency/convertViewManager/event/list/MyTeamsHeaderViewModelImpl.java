package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.MyTeamsHeaderViewModel;

/**
 * Header row of a team in My Teams: the team, its sport and whether it has events.
 */
class MyTeamsHeaderViewModelImpl implements MyTeamsHeaderViewModel {

    private boolean hasEvents;
    private int sportId;
    private ParticipantModel participant;

    void setHasEvents(boolean hasEvents) {
        this.hasEvents = hasEvents;
    }

    void setSportId(int sportId) {
        this.sportId = sportId;
    }

    void setParticipant(ParticipantModel participant) {
        this.participant = participant;
    }

    public boolean hasEvents() {
        return hasEvents;
    }

    public int getSportId() {
        return sportId;
    }

    public ParticipantModel getParticipant() {
        return participant;
    }

    void recycle() {
        hasEvents = false;
        sportId = 0;
        participant = null;
    }
}
