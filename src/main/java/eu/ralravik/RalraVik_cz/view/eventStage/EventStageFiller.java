/*
 * Chooses how a stage view is filled. A running stage goes to the periodic filler, which keeps
 * refilling it; any other stage stops that refresh for the holder and is filled once by the plain
 * filler.
 */
package eu.ralravik.RalraVik_cz.view.eventStage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.periodicView.PeriodicViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * A running stage clock is refilled periodically; any other stage is written once.
 */
public class EventStageFiller implements ViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> {
    private final ViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> filler;
    private final PeriodicViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> periodicFiller;

    public EventStageFiller(ViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> filler,
                            PeriodicViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> periodicFiller) {
        this.filler = filler;
        this.periodicFiller = periodicFiller;
    }

    @Override
    public void fillHolder(Context context, PeriodicEventStageHolder holder, PeriodicEventStageModel model) {
        if (model.isRunning()) {
            periodicFiller.fillHolder(context, holder, model);
        } else {
            // Stopping first keeps a refresh started for a running stage from overwriting this
            // holder after it is filled once.
            periodicFiller.stop(holder);
            filler.fillHolder(context, holder, model);
        }
    }
}
