/*
 * Adapts one shared EventModel, a no-duel row model and a first-row flag to RaceEventViewModel.
 * The setters load it, and each accessor reads the current EventModel on every call. recycle drops
 * both references so the object can be filled again for another row.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.event.RaceResults;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

import java.util.Set;

public class RaceEventViewModelImpl implements RaceEventViewModel {
    private EventModel model;
    private NoDuelEventModel noDuelEventModel;
    private boolean first;

    public void setModel(EventModel model) {
        this.model = model;
    }

    public void setNoDuelEventModel(NoDuelEventModelImpl noDuelEventModel) {
        this.noDuelEventModel = noDuelEventModel;
    }

    public void setIsFirst(boolean first) {
        this.first = first;
    }

    /**
     * Only model and noDuelEventModel are cleared; first keeps its value until setIsFirst is
     * called again. Any accessor reading model throws NullPointerException until setModel runs.
     */
    public void recycle() {
        model = null;
        noDuelEventModel = null;
    }

    @Override
    public NoDuelEventModel getNoDuelEventModel() {
        return noDuelEventModel;
    }

    @Override
    public RaceResults raceResults() {
        return model.raceResults;
    }

    @Override
    public EventStageType stageType() {
        // The model stores the stage type as a numeric id, which is converted here on each call.
        return EventStageType.getById(model.stageType);
    }

    @Override
    public int eventParticipantStatus() {
        return model.eventParticipantStatus;
    }

    @Override
    public int eventParticipantOnCourse() {
        return model.eventParticipantOnCourse;
    }

    @Override
    public String eventParticipantRank() {
        return model.eventParticipantRank;
    }

    @Override
    public boolean isFirst() {
        return first;
    }

    @Override
    public String racerName() {
        // The racer's name is read from the model's home name field.
        return model.homeName;
    }

    @Override
    public String raceTeamNameShort() {
        return model.raceTeamNameShort;
    }

    @Override
    public Set<Jersey> jerseys() {
        return model.jerseys;
    }
}
