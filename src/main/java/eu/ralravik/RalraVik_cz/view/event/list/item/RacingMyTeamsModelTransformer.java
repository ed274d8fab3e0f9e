/*
 * Turns an EventEntity into a RacingMyTeamsModel by filling three model objects that this
 * transformer owns and reuses. Each call returns the same RacingMyTeamsModelImpl instance, so a
 * result stays valid only until the next transform or recycle. The steps run in order: the entity
 * fills the rank model, that rank model is wrapped with times, live and scheduled flags and
 * status, the wrapper is attached, and the entity fills the rest of the returned model.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class RacingMyTeamsModelTransformer implements ModelTransformer<EventEntity, RacingMyTeamsModel> {

    private final RacingMyTeamsModelImpl racingMyTeamsModel = new RacingMyTeamsModelImpl();
    private final ParticipantRankModelImpl participantRankModel = new ParticipantRankModelImpl();
    private final ExtendedParticipantRankModelImpl extendedParticipantRankModel = new ExtendedParticipantRankModelImpl();

    @Override
    public RacingMyTeamsModel transform(EventEntity source) {

        // The entity writes its rank data into the shared rank model, overwriting the previous
        // call's data.
        source.prepareParticipantRankModel(participantRankModel);

        extendedParticipantRankModel.setRankModel(participantRankModel);
        extendedParticipantRankModel.setStartTime(source.getStartTime());
        extendedParticipantRankModel.setEndTime(source.getEndTime());
        extendedParticipantRankModel.setLive(source.isLive());
        extendedParticipantRankModel.setScheduled(source.isScheduled());
        extendedParticipantRankModel.setEventParticipantStatus(source.getEventParticipantStatus());
        // Attached before the entity fills the remaining fields, so the returned model already
        // carries the updated rank wrapper.
        racingMyTeamsModel.setExtendedRankModel(extendedParticipantRankModel);

        source.prepareRacingMyTeamsModel(racingMyTeamsModel);

        return racingMyTeamsModel;
    }

    /**
     * Releases the event references held by all three reused models.
     */
    @Override
    public void recycle() {
        participantRankModel.setEventModel(null);
        extendedParticipantRankModel.recycle();
        racingMyTeamsModel.recycle();
    }
}
