/*
 * Header for a team member. The shared name-image filler runs first. Then injected fillers write
 * the parent name and the age, and rank is hidden.
 */
package eu.ralravik.RalraVik_cz.view.participant;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Header of a participant of a team: name and image, the team's name and the age.
 */
public class ParticipantNameTeamNameAgeViewFiller implements ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> {

    private final ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> nameImageFiller;
    private final ViewHolderFiller<TextView, String> textViewFiller;
    private final ViewHolderFiller<TextView, Long> ageFiller;

    public ParticipantNameTeamNameAgeViewFiller(ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> nameImageFiller,
                                                ViewHolderFiller<TextView, String> textViewFiller,
                                                ViewHolderFiller<TextView, Long> ageFiller) {
        this.nameImageFiller = nameImageFiller;
        this.textViewFiller = textViewFiller;
        this.ageFiller = ageFiller;
    }

    @Override
    public void fillHolder(Context context, ParticipantPageInfoViewHolder holder, ParticipantModel model) {
        nameImageFiller.fillHolder(context, holder, model);
        // The team line shows the parent name, not the country. When the text filler hides empty
        // text, a participant without a parent gets no team line.
        textViewFiller.fillHolder(context, holder.teamName, model.getParentName());
        // Rank is hidden outright rather than filled, so this header never shows it, even when the
        // model has one.
        holder.rank.setVisibility(View.GONE);
        ageFiller.fillHolder(context, holder.age, model.getBirthdayTime());
    }
}
