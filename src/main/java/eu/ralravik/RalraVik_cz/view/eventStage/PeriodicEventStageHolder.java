/*
 * Pairs one stage TextView with a stage model of its own, and keeps the tag and view updater that
 * the periodic-view interface reads and writes. The model is created together with the holder and
 * is never replaced, so callers only change its data.
 */
package eu.ralravik.RalraVik_cz.view.eventStage;

import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.periodicView.PeriodicViewHolder;
import eu.ralravik.RalraVik_cz.view.periodicView.ViewUpdater;

/**
 * The stage text view of an event, with the model it shows.
 */
public class PeriodicEventStageHolder implements PeriodicViewHolder {
    public final TextView stage;
    /**
     * Final and created here, so setData on this model changes what the holder shows without
     * swapping the object the updater sees.
     */
    private final PeriodicEventStageModel periodicModel = new PeriodicEventStageModel();
    private Object tag;
    private ViewUpdater viewUpdater;

    /**
     * The view may be null; Filler then writes nothing for this holder.
     */
    public PeriodicEventStageHolder(TextView stage) {
        this.stage = stage;
    }

    public PeriodicEventStageModel getPeriodicModel() {
        return periodicModel;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public ViewUpdater getViewUpdater() {
        return viewUpdater;
    }

    @Override
    public void setViewUpdater(ViewUpdater viewUpdater) {
        this.viewUpdater = viewUpdater;
    }
}
