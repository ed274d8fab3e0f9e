/*
 * Fills the header directly, without delegating: image, short name, flag and country are shown,
 * and rank and age are hidden.
 */
package eu.ralravik.RalraVik_cz.view.participant;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Default header: image, short name and country; rank and age are hidden.
 */
public class ParticipantNameShortViewFiller implements ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> {
    @Override
    public void fillHolder(Context context, ParticipantPageInfoViewHolder holder, ParticipantModel model) {
        holder.image.setImageName(model.getImage());
        holder.name.setText(model.getName());
        // For example, country 7 looks up the drawable "country_flag_7"; when none exists the id
        // is 0, which clears the flag.
        holder.countryFlag.setBackgroundResource(context.getResources().getIdentifier(
                "country_flag_" + model.getCountryId(), "drawable", context.getPackageName()));
        holder.teamName.setText(model.getCountryName());
        // Made visible explicitly, so a line hidden earlier on this holder shows again.
        holder.teamName.setVisibility(View.VISIBLE);
        holder.rank.setVisibility(View.GONE);
        holder.age.setVisibility(View.GONE);
    }
}
