package eu.ralravik.RalraVik_cz.view.participant;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Fills the participant's image, full name and country flag.
 */
public class NameImageFiller implements ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> {
    @Override
    public void fillHolder(Context context, ParticipantPageInfoViewHolder holder, ParticipantModel model) {
        holder.image.setImageName(model.getImage());
        holder.name.setText(model.getNameFull() != null ? model.getNameFull() : model.getName());
        // e.g. country 42 gives "country_flag_42"; an unknown flag gives 0, which clears it
        holder.countryFlag.setBackgroundResource(context.getResources().getIdentifier(
                "country_flag_" + model.getCountryId(), "drawable", context.getPackageName()));
    }
}
