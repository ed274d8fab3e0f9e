/*
 * Team member header that pairs the parent name with the rank. The shared filler runs first, and
 * one text filler handles both optional lines.
 */
package eu.ralravik.RalraVik_cz.view.participant;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Header of a participant of a team: name and image, the team's name and the rank.
 */
public class ParticipantNameTeamNameRankViewFiller implements ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> {

    private final ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> nameImageFiller;
    private final ViewHolderFiller<TextView, String> textViewFiller;

    public ParticipantNameTeamNameRankViewFiller(ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> nameImageFiller,
                                                 ViewHolderFiller<TextView, String> textViewFiller) {
        this.nameImageFiller = nameImageFiller;
        this.textViewFiller = textViewFiller;
    }

    @Override
    public void fillHolder(Context context, ParticipantPageInfoViewHolder holder, ParticipantModel model) {
        nameImageFiller.fillHolder(context, holder, model);
        textViewFiller.fillHolder(context, holder.teamName, model.getParentName());
        // Rank uses the same text filler as the team line. Here age is the hidden line, the
        // reverse of the team-name-age variant.
        textViewFiller.fillHolder(context, holder.rank, model.getRank());
        holder.age.setVisibility(View.GONE);
    }
}
