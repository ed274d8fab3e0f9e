package eu.ralravik.RalraVik_cz.view.league;

import android.content.Context;
import android.text.format.DateFormat;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Fills a league header: flag, country and league name (short name or with the stage time when
 * the model asks for it). Top leagues are shown with the country name bold.
 */
public class LeagueHeaderViewFiller implements ViewHolderFiller<LeagueHeaderViewHolder, LeagueViewModel> {

    @Override
    public void fillHolder(Context context, LeagueHeaderViewHolder holder, LeagueViewModel model) {
        Common.setBackgroundResource(holder.root, model.useBackgroundWithoutTopBorder()
                ? R.drawable.event_list_bg_all_leagues_header_first
                : R.drawable.event_list_bg_all_leagues_header);

        // e.g. country id 42 looks up "country_flag_42"; 0 (none) clears the background
        int flagResourceId = context.getResources().getIdentifier("country_flag_" + model.countryId(), "drawable", context.getPackageName());
        holder.countryFlag.setBackgroundResource(flagResourceId);
        holder.countryName.setText(model.countryName());
        holder.countryName.setTypeface(null, model.isTopLeague() && !model.ignorePopular()
                ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);

        String leagueName = model.isUseShortName() && model.leagueShortName() != null
                ? model.leagueShortName() : model.leagueName();
        if (model.roundName() != null && !model.roundName().isEmpty()) {
            leagueName = leagueName + " - " + model.roundName();
        }
        if (model.isUseStageTime() && model.stageTime() > 0 && model.getStageTimeFormat() != null) {
            leagueName = leagueName + " " + DateFormat.format(model.getStageTimeFormat(), model.stageTime() * 1000);
        }
        holder.leagueName.setText(leagueName);
    }
}
