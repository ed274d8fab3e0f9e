/*
 * Fills a race header holder from a RaceViewModel in a fixed order: the injected participant
 * filler runs first, then the name label is rebuilt, then the score card is shown or hidden, and
 * finally the static EventInfoFiller fills the event info. Because the label step comes after the
 * participant filler, its clear() and create() act on whatever that filler left in the holder.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.event.summary.ColumnsStageModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.EventInfoFiller;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RaceViewFiller implements ViewHolderFiller<RaceViewHolder, RaceViewModel> {

    private final ViewHolderFiller<ColumnsDetailHolder, ColumnsStageModel> scoreCardFiller;
    private final ViewHolderFiller<ParticipantViewHolder, ParticipantViewModel> participantHolderFiller;

    public RaceViewFiller(ViewHolderFiller<ColumnsDetailHolder, ColumnsStageModel> scoreCardFiller, ViewHolderFiller<ParticipantViewHolder, ParticipantViewModel> participantHolderFiller) {
        this.scoreCardFiller = scoreCardFiller;
        this.participantHolderFiller = participantHolderFiller;
    }

    @Override
    public void fillHolder(Context context, RaceViewHolder holder, RaceViewModel model) {

        participantHolderFiller.fillHolder(context, holder.participantViewHolder, model.getParticipantViewModel());

        fillParticipantViewHohlder(holder.participantViewHolder, model);

        fillScoreCard(model, holder, context);
        EventInfoFiller.fillEventInfo(model.getEventInfoModel(), holder.eventInfo);
    }

    private void fillScoreCard(RaceViewModel model, RaceViewHolder holder, Context context) {
        ColumnsStageModel mainStage = model.getMainStage();
        // The delegate is called only for a main stage that is present and filled. Otherwise the
        // card is set to GONE, so it takes no layout space.
        if (mainStage != null && mainStage.isStageFilled()) {
            holder.scoreCard.setVisibility(View.VISIBLE);
            scoreCardFiller.fillHolder(context, holder.scoreCardViewHolder, mainStage);
        } else {
            holder.scoreCard.setVisibility(View.GONE);
        }
    }

    private void fillParticipantViewHohlder(ParticipantViewHolder holder, RaceViewModel model) {
        // Only the text before the first "/" becomes the label: "Novak/Svoboda" gives "Novak", and
        // a name with no "/" is kept whole.
        String[] ss = model.getParticipantName().split("/");

        // The label widget is reset and rebuilt on each fill, so a recycled holder does not keep
        // the previous row's label. create() then renders it into playerName.
        holder.textViewWithIcon.clear();
        holder.textViewWithIcon.setAppendToStart(false);
        holder.textViewWithIcon.setLabel(ss[0]);
        holder.textViewWithIcon.create(holder.playerName);
    }
}
