/*
 * Turns an event entity into a columns row model. The entity fills three reused model objects, the
 * rank model is linked into the no-duel model, that model is linked into the columns model, and
 * the constructor's first-in-list flag is stamped on. The same instances come back on every call,
 * so each transform replaces the previous result, and recycle passes the no-duel and columns
 * models to their own recycle methods.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class ColumnsEventModelTransformer implements ModelTransformer<EventEntity, ColumnsEventModel> {

    private ColumnsEventModel columnsEventViewmodel;
    private final boolean firstInList;
    private final NoDuelEventModelImpl noDuelEventModel;
    private final ParticipantRankModelImpl participantRankModel;

    public ColumnsEventModelTransformer(boolean firstInList) {
        columnsEventViewmodel = new ColumnsEventModel();
        noDuelEventModel = new NoDuelEventModelImpl();
        participantRankModel = new ParticipantRankModelImpl();
        this.firstInList = firstInList;
    }

    public ColumnsEventModel transform(EventEntity v) {
        v.prepareColumnsEventModel(columnsEventViewmodel);
        v.prepareNoDuelEventModel(noDuelEventModel);
        v.prepareParticipantRankModel(participantRankModel);
        noDuelEventModel.setParticipantRankModel(participantRankModel);
        columnsEventViewmodel.setNoDuelEventModel(noDuelEventModel);
        columnsEventViewmodel.setIsFirst(firstInList);
        return columnsEventViewmodel;
    }

    public void recycle() {
        noDuelEventModel.recycle();
        columnsEventViewmodel.recycle();
    }
}
