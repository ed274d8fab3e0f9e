/*
 * Turns an EventEntity into a NoDuelGolfEventModel by having the entity fill four reused model
 * objects and then linking them: the golf model holds the no-duel and results models, and the
 * no-duel model holds the rank model. Every call returns the same instance, so a result stays
 * valid only until the next transform or recycle.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class NoDuelGolfEventModelTransformer implements ModelTransformer<EventEntity, NoDuelGolfEventModel> {
    private final NoDuelGolfEventModelImpl noDuelGolfEventModel = new NoDuelGolfEventModelImpl();
    private final NoDuelEventModelImpl noDuelEventModel = new NoDuelEventModelImpl();
    private final ParticipantRankModelImpl participantRankModel = new ParticipantRankModelImpl();
    private final GolfResultsModelImpl golfResultsModel = new GolfResultsModelImpl();

    @Override
    public NoDuelGolfEventModel transform(EventEntity eventEntity) {
        eventEntity.prepareNoDuelGolfEventModel(noDuelGolfEventModel);
        eventEntity.prepareNoDuelEventModel(noDuelEventModel);
        eventEntity.prepareParticipantRankModel(participantRankModel);
        eventEntity.prepareGolfResultsModel(golfResultsModel);

        noDuelGolfEventModel.setNoDuelEventModel(noDuelEventModel);
        noDuelGolfEventModel.setGolfResultsModel(golfResultsModel);
        noDuelEventModel.setParticipantRankModel(participantRankModel);

        return noDuelGolfEventModel;
    }

    @Override
    public void recycle() {
        // Only the top-level model is recycled; the nested models are refilled by the prepare
        // calls of the next transform.
        noDuelGolfEventModel.recycle();
    }
}
