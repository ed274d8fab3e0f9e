package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoFiller;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Team header of the my teams list: logo, name, country, the my-teams toggle and the link to the
 * team's page when the sport has participant pages.
 */
public class MyTeamsHeaderViewHolderFiller implements ViewHolderFiller<MyTeamsHeaderViewHolder, MyTeamsHeaderViewModel> {
    @Override
    public void fillHolder(Context context, MyTeamsHeaderViewHolder holder, MyTeamsHeaderViewModel model) {
        ParticipantModel participant = model.getParticipant();
        holder.participantName.setText(participant.getName());
        holder.countryName.setText(participant.getCountryName());
        ParticipantLogoFiller.fillParticipantLogo(holder.participantImage, participant.getImage(), participant.getId(), model.getSportId());
        holder.myTeamsIconView.setParticipant(participant);
        if (holder.participantPageLink != null) {
            holder.participantPageLink.setVisibility(ParticipantPage.enabled(Sports.getById(model.getSportId())) ? View.VISIBLE : View.GONE);
        }
    }
}
