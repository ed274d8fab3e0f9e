/*
 * Mutable RaceViewModel that is filled through setters. The participant and event info getters
 * return the objects that were set, while the name and main stage are read from the wrapped
 * EventModel on each call. Those two getters need setEventModel to have been called first.
 * recycle() drops all three references so the instance can be filled again.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.ColumnsStageModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.EventInfoModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.EventInfoModelImpl;

public class RaceViewModelImpl implements RaceViewModel {

    private EventModel model;

    private ParticipantViewModelImpl participantViewModel;

    private EventInfoModelImpl eventInfoModel;

    public void setEventModel(EventModel model) {
        this.model = model;
    }

    public void setParticipantViewModel(ParticipantViewModelImpl participantViewModel) {
        this.participantViewModel = participantViewModel;
    }

    public void setEventInfoModel(EventInfoModelImpl eventInfoModel) {
        this.eventInfoModel = eventInfoModel;
    }

    /**
     * After this call, getParticipantName and getMainStage throw NullPointerException until
     * setEventModel is called again. The other getters return null.
     */
    public void recycle() {
        model = null;
        participantViewModel = null;
        eventInfoModel = null;
    }

    @Override
    public ParticipantViewModel getParticipantViewModel() {
        return participantViewModel;
    }

    @Override
    public String getParticipantName() {
        return model.homeName;
    }

    @Override
    public ColumnsStageModel getMainStage() {
        // The stage is looked up through the summary model on each call, so it reflects the event
        // model's current state and is never cached here.
        return model.getSummaryModel().columnsStageListModel.getMainStage();
    }

    @Override
    public EventInfoModel getEventInfoModel() {
        return eventInfoModel;
    }
}
