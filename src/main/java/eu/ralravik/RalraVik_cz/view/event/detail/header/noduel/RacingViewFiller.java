/*
 * Fills a cycling header holder directly from an EventModel. One ParticipantViewModelImpl is
 * reused: it is pointed at the current event, then passed to the participant filler. The name
 * label is rebuilt from the part before "/" plus one icon per jersey of the main stage. The score
 * card is shown only when a main stage exists, and the event info is filled last. The shared
 * participant model is per-call state that each fillHolder overwrites.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.EventInfoFiller;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RacingViewFiller implements ViewHolderFiller<CyclingViewHolder, EventModel> {

    private final ViewHolderFiller<CyclingScoreCardViewHolder, RaceStageModel> scoreCardFiller;

    private final ViewHolderFiller<ParticipantViewHolder, ParticipantViewModel> participantHolderFiller;
    /**
     * This instance is created once in the constructor and reused for every holder, with only its
     * event model replaced on each fill.
     */
    private final ParticipantViewModelImpl participantViewModel;

    public RacingViewFiller(ViewHolderFiller<CyclingScoreCardViewHolder, RaceStageModel> scoreCardFiller, ViewHolderFiller<ParticipantViewHolder, ParticipantViewModel> participantHolderFiller) {
        this.scoreCardFiller = scoreCardFiller;
        this.participantHolderFiller = participantHolderFiller;
        this.participantViewModel = new ParticipantViewModelImpl();
    }

    @Override
    public void fillHolder(Context context, CyclingViewHolder holder, EventModel model) {

        participantViewModel.setEventModel(model);
        participantHolderFiller.fillHolder(context, holder.participantViewHolder, participantViewModel);

        fillParticipantViewHohlder(holder.participantViewHolder, model, context.getResources());

        fillScoreCard(model, holder, context);
        EventInfoFiller.fillEventInfo(model, holder.eventInfo);
    }

    private void fillScoreCard(EventModel model, CyclingViewHolder holder, Context context) {
        RaceStageModel mainStage = model.getSummaryModel().cyclingModel.getMainStage();
        // Only a null stage hides the card; there is no filled check as in the race filler.
        if (mainStage != null) {
            holder.scoreCard.setVisibility(View.VISIBLE);
            scoreCardFiller.fillHolder(context, holder.scoreCardViewHolder, mainStage);
        } else {
            holder.scoreCard.setVisibility(View.GONE);
        }
    }

    private void fillParticipantViewHohlder(ParticipantViewHolder holder, EventModel model, Resources res) {
        // Only the text before the first "/" is used: "Team/Rider" gives "Team".
        String[] ss = model.homeName.split("/");

        holder.textViewWithIcon.clear();
        holder.textViewWithIcon.setAppendToStart(false);
        holder.textViewWithIcon.setLabel(ss[0]);

        // add jersey
        RaceStageModel mainStage = model.getSummaryModel().cyclingModel.getMainStage();
        // Jersey icons are added in the order getJersey returns them, after the label. With no
        // main stage, the label gets no icons.
        if (mainStage != null) {
            for (Jersey jersey : mainStage.getJersey()) {
                holder.textViewWithIcon.addIcon(res.getDrawable(jersey.getIconResource()));
            }
        }

        // This must come last, so the label and all the icons are already set when the text is
        // rendered into playerName.
        holder.textViewWithIcon.create(holder.playerName);
    }
}
