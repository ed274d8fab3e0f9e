/*
 * Writes a MeetingModel into a league header holder: it picks one of two backgrounds, shows the
 * meeting title and date text, and sets the country flag drawable.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.league.LeagueHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class MeetingHeaderFiller implements ViewHolderFiller<LeagueHeaderViewHolder, MeetingModel> {
    @Override
    public void fillHolder(Context context, LeagueHeaderViewHolder holder, MeetingModel model) {
        if (model.useBackgroundWithoutTopBorder()) {
            Common.setBackgroundResource(holder.root, R.drawable.event_list_bg_all_leagues_header_first);
        } else {
            Common.setBackgroundResource(holder.root, R.drawable.event_list_bg_all_leagues_header);
        }
        holder.countryName.setText(model.getTitle());
        holder.leagueName.setText(model.getTime());

        // Looks up a drawable named country_flag_ plus the flag number in this package, so flag 5
        // gives country_flag_5. getIdentifier returns 0 when no such drawable exists, and 0 clears
        // the background.
        int flagResourceId = context.getResources().getIdentifier("country_flag_" + model.getFlag(), "drawable", context.getPackageName());
        holder.countryFlag.setBackgroundResource(flagResourceId);
    }
}
