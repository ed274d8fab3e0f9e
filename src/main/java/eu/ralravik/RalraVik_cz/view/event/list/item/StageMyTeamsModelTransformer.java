/*
 * Converts an event entity into a stage "my teams" view model in three stages. The entity first
 * fills a participant rank model, which is wrapped together with the event's start and end times,
 * live and scheduled flags and participant status in an extended rank model. That extended model
 * is attached to the stage model before the entity fills the rest of it. All three models are
 * created once and reused, so every transform call overwrites and returns the same instance.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class StageMyTeamsModelTransformer implements ModelTransformer<EventEntity, StageMyTeamsModel> {

    /**
     * One instance per transformer; a returned model changes when transform is next called, so
     * callers must finish with it first.
     */
    private final StageMyTeamsModelImpl racingMyTeamsModel;
    private final ParticipantRankModelImpl participantRankModel;
    private final ExtendedParticipantRankModelImpl extendedParticipantRankModel;

    public StageMyTeamsModelTransformer() {
        this.racingMyTeamsModel = new StageMyTeamsModelImpl();
        this.participantRankModel = new ParticipantRankModelImpl();
        this.extendedParticipantRankModel = new ExtendedParticipantRankModelImpl();
    }

    @Override
    public StageMyTeamsModelImpl transform(EventEntity entity) {
        // The rank model is filled before it is wrapped, and the extended model is attached before
        // prepareStageMyTeamsModel runs, so the entity sees a fully populated stage model.
        entity.prepareParticipantRankModel(participantRankModel);
        extendedParticipantRankModel.setRankModel(participantRankModel);
        extendedParticipantRankModel.setStartTime(entity.getStartTime());
        extendedParticipantRankModel.setEndTime(entity.getEndTime());
        extendedParticipantRankModel.setLive(entity.isLive());
        extendedParticipantRankModel.setScheduled(entity.isScheduled());
        extendedParticipantRankModel.setEventParticipantStatus(entity.getEventParticipantStatus());
        racingMyTeamsModel.setExtendedRankModel(extendedParticipantRankModel);
        entity.prepareStageMyTeamsModel(racingMyTeamsModel);
        return racingMyTeamsModel;
    }

    @Override
    public void recycle() {
        extendedParticipantRankModel.recycle();
        racingMyTeamsModel.recycle();
    }
}
