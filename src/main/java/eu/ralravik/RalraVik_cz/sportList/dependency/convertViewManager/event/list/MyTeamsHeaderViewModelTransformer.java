/*
 * Fills one reused MyTeamsHeaderViewModelImpl from a participant for the sport given at
 * construction. Each transform call overwrites the model's fields and returns the same instance,
 * and recycle passes the call on to the model's own recycle.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.event.list.item.MyTeamsHeaderViewModel;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Transformer of Participant model into MyTeamsHeaderViewModel
 */
public class MyTeamsHeaderViewModelTransformer implements ModelTransformer<ParticipantModel, MyTeamsHeaderViewModel> {
    /**
     * One instance is shared by all transform calls, so a returned view model reflects only the
     * latest participant until the next transform or recycle.
     */
    private final MyTeamsHeaderViewModelImpl model = new MyTeamsHeaderViewModelImpl();
    private final Sport sport;

    public MyTeamsHeaderViewModelTransformer(Sport sport) {
        this.sport = sport;
    }

    @Override
    public MyTeamsHeaderViewModel transform(ParticipantModel from) {
        // The events flag is computed for the transformer's fixed sport, not for a sport taken
        // from the participant.
        model.setHasEvents(from.hasMyTeamsEvents(sport));
        model.setSportId(sport.getId());
        model.setParticipant(from);
        return model;
    }

    @Override
    public void recycle() {
        model.recycle();
    }
}
