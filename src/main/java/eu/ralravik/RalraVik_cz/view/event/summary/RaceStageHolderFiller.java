/*
 * Fills a race stage row of a cycling score card holder: stage name with the stage's jersey icons,
 * rank, overall time or status, and gap. Null texts are written as empty.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.event.summary.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.CyclingScoreCardViewHolder;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Fills a race stage row: name with the stage's jerseys, rank, overall time and gap.
 */
public class RaceStageHolderFiller implements ViewHolderFiller<CyclingScoreCardViewHolder, RaceStageModel> {
    @Override
    public void fillHolder(Context context, CyclingScoreCardViewHolder holder, RaceStageModel model) {
        // Clearing first keeps a previous stage's label and icons from carrying over into this
        // one.
        holder.getTextViewWithIcon().clear();
        holder.getTextViewWithIcon().setAppendToStart(false);
        holder.getTextViewWithIcon().setLabel(model.getStageName() == null ? "" : model.getStageName());
        for (Jersey jersey : model.getJersey()) {
            holder.getTextViewWithIcon().addIcon(context.getResources().getDrawable(jersey.getIconResource()));
        }
        // Renders the label and icons into the stage name view, so it must come after setLabel and
        // the addIcon loop.
        holder.getTextViewWithIcon().create(holder.getStageName());
        holder.getRank().setText(model.getRank() == null ? "" : model.getRank());
        // A non-empty status short name replaces the overall time.
        holder.getTimeOverall().setText(model.getStatusShortName() != null && !model.getStatusShortName().isEmpty()
                ? model.getStatusShortName() : model.getTimeOverall() == null ? "" : model.getTimeOverall());
        holder.getTimeGap().setText(model.getTimeGap() == null ? "" : model.getTimeGap());
    }
}
