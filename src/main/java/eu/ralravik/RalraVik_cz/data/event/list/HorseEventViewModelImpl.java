/*
 * Adapts one EventModel of a horse race to the row interface, reading each value from the model's
 * fields on every call rather than copying them. One instance is reused across rows: setModel and
 * setNoDuelEventModel fill it for a row, the getters read it, and recycle drops both references.
 * Every getter except getNoDuelEventModel needs a model set first.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.NoDuelEventModel;

/**
 * Refilled for each row from the event model.
 */
public class HorseEventViewModelImpl implements HorseEventViewModel {
    private EventModel model;
    private NoDuelEventModel noDuelEventModel;

    public void setModel(EventModel model) {
        this.model = model;
    }

    public void setNoDuelEventModel(NoDuelEventModel noDuelEventModel) {
        this.noDuelEventModel = noDuelEventModel;
    }

    public void recycle() {
        model = null;
        noDuelEventModel = null;
    }

    @Override
    public NoDuelEventModel getNoDuelEventModel() {
        return noDuelEventModel;
    }

    @Override
    public String finishDistance() {
        return model.finishDistance;
    }

    @Override
    public String racerName() {
        // The runner's name is held in the model's home participant name.
        return model.homeName;
    }

    @Override
    public String age() {
        return model.age;
    }

    @Override
    public String weight() {
        return model.weight;
    }

    @Override
    public String eventParticipantTeamName() {
        return model.eventParticipantTeamName;
    }

    @Override
    public int eventParticipantStatus() {
        return model.eventParticipantStatus;
    }
}
