/*
 * Copies the model's current stage text into the holder's text view each time it is called, and
 * skips holders that were built without a stage view.
 */
package eu.ralravik.RalraVik_cz.view.eventStage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Writes the stage text once.
 */
public class Filler implements ViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> {
    @Override
    public void fillHolder(Context context, PeriodicEventStageHolder holder, PeriodicEventStageModel model) {
        if (holder.stage != null) {
            holder.stage.setText(model.getStageText());
        }
    }
}
