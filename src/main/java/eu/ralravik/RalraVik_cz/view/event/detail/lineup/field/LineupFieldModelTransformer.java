/*
 * Fills and returns one shared model per transformer, so each call overwrites the result of the
 * previous one.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;

/**
 * Adds the sport's field image to a formation field.
 */
public class LineupFieldModelTransformer implements ModelTransformer<FormationFieldModel, LineupFieldModelTransformer.LineupFieldModel> {

    private final int fieldImage;
    private final LineupFieldModel model = new LineupFieldModel();

    public LineupFieldModelTransformer(int fieldImage) {
        this.fieldImage = fieldImage;
    }

    @Override
    public LineupFieldModel transform(FormationFieldModel fieldModel) {
        // lastUpdate is copied too, because the field filler rebuilds only when it changes.
        model.formation = fieldModel.getFormation();
        model.lastUpdate = fieldModel.lastUpdate();
        model.fieldImage = fieldImage;
        return model;
    }

    @Override
    public void recycle() {
        // Only the formation is released; lastUpdate and fieldImage stay until the next transform.
        model.formation = null;
    }

    public static class LineupFieldModel {
        public Formation formation;
        public long lastUpdate;
        public int fieldImage;
    }
}
