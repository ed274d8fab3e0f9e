/*
 * Fills a single participant holder from a ParticipantViewModel. It sets a flag drawable looked up
 * by country id, delegates the logo to the injected filler, and writes the country name, the
 * upper-cased team name into the ranking view, and the player name. It then shows or hides the
 * my-teams icon. National events show neither flag nor country name.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class ParticipantHolderFiller implements ViewHolderFiller<ParticipantViewHolder, ParticipantViewModel> {

    private final ViewHolderFiller<ImageLoaderView, ParticipantLogoModel> participantLogoFiller;

    public ParticipantHolderFiller(ViewHolderFiller<ImageLoaderView, ParticipantLogoModel> participantLogoFiller) {
        this.participantLogoFiller = participantLogoFiller;
    }

    @Override
    public void fillHolder(Context context, ParticipantViewHolder holder, ParticipantViewModel model) {
        final String participantName = model.participantName();
        final String country = model.participantCountryName();
        final String teamName = model.participantTeamName();
        final int countryId = model.participantCountryId();

        // The flag is shown only when the id is not -1 and the event is not national. For id 12
        // the lookup name is "country_flag_12".
        if (countryId != -1 && !model.isNationalEvent()) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(
                    "country_flag_" + countryId,
                    "drawable",
                    context.getPackageName());

            holder.countryFlag.setBackgroundResource(resourceId);
        } else {
            // Color 0 is fully transparent, so the flag area is blanked.
            holder.countryFlag.setBackgroundColor(0);
        }

        participantLogoFiller.fillHolder(context, holder.playerImage, model.participantLogoModel());

        if (country != null && !model.isNationalEvent()) {
            holder.countryName.setText(country);
        } else {
            // The country name is always overwritten, unlike the ranking below, which keeps its
            // previous text when the team name is null or empty.
            holder.countryName.setText("");
        }

        if (teamName != null && !teamName.equals("")) {
            // toUpperCase without arguments uses the device's default locale.
            holder.ranking.setText(teamName.toUpperCase());
        }

        holder.playerName.setText(participantName);

        // Visibility is set in both branches, so a reused holder never keeps the icon from another
        // participant.
        if (model.myTeamsEnabled()) {
            holder.myTeamsIcon.setVisibility(View.VISIBLE);
            holder.myTeamsIcon.setParticipant(model.getMyTeamsParticipant());
        } else {
            holder.myTeamsIcon.setVisibility(View.GONE);
        }
    }
}
