/*
 * Turns an EventModel into a RaceViewModel. It loads the event into three model objects held as
 * fields and attaches the participant and event-info models to the race model. The same
 * RaceViewModelImpl is returned on every call, so a result stays valid only until the next
 * transform or recycle. recycle clears all three.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.EventInfoModelImpl;
import eu.ralravik.javalib.data.ModelTransformer;

public class RaceEventViewModelTransformer implements ModelTransformer<EventModel, RaceViewModel> {

    private EventInfoModelImpl eventInfoModel = new EventInfoModelImpl();
    private RaceViewModelImpl model = new RaceViewModelImpl();
    private ParticipantViewModelImpl participantViewModel = new ParticipantViewModelImpl();

    @Override
    public RaceViewModel transform(EventModel eventModel) {
        model.setEventModel(eventModel);
        participantViewModel.setEventModel(eventModel);
        eventInfoModel.setModel(eventModel);

        // The sub-models are attached again on every call, after each has been loaded with the
        // current event.
        model.setParticipantViewModel(participantViewModel);
        model.setEventInfoModel(eventInfoModel);
        return model;
    }

    @Override
    public void recycle() {
        model.recycle();
        participantViewModel.recycle();
        eventInfoModel.recycle();
    }
}
