/*
 * Fills a racing row of the "my teams" list. It sets a country flag found by resource name, the
 * my-games icon, the rank through a delegated filler, and a "country: race title" heading. The
 * odds are shown through a second filler only when the model reports odds as enabled.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.OddsModel;

public final class RacingMyTeamsEventFiller implements ViewHolderFiller<RacingMyTeamsEventHolder, RacingMyTeamsModel> {

    private final ViewHolderFiller<TextView, OddsModel> oddsFiller;
    private final ViewHolderFiller<TextView, ExtendedParticipantRankModel> rankFiller;

    public RacingMyTeamsEventFiller(
            ViewHolderFiller<TextView, OddsModel> oddsFiller,
            ViewHolderFiller<TextView, ExtendedParticipantRankModel> rankFiller
    ) {
        this.oddsFiller = oddsFiller;
        this.rankFiller = rankFiller;
    }

    @Override
    public void fillHolder(Context context, RacingMyTeamsEventHolder holder, RacingMyTeamsModel model) {
        // The background is cleared before the lookup so a reused view never shows the previous
        // row's flag.
        holder.countryFlag.setBackgroundResource(0);
        // The drawable is found by name: country id 42 looks up "country_flag_42". getIdentifier
        // returns 0 when no such drawable exists, and 0 leaves the view without a background.
        int drawable = context.getResources().getIdentifier("country_flag_" + model.getCountryId(), "drawable", context.getPackageName());
        holder.countryFlag.setBackgroundResource(drawable);

        holder.myGamesIconView.setEvent(model.getMyGamesEntity());

        rankFiller.fillHolder(context, holder.playerRank, model.getExtendedParticipantRankModel());

        // The heading is the country name and race title joined by ": ".
        holder.raceTitle.setText(String.format("%s: %s", model.getCountryName(), model.getRaceTitle()));

        // When odds are disabled the container is hidden and the odds filler is not called, so
        // oddsValue keeps whatever text it had before, out of sight.
        if (model.isOddsEnabled()) {
            holder.oddsContainer.setVisibility(View.VISIBLE);
            oddsFiller.fillHolder(context, holder.oddsValue, model.getOddsModel());
        } else {
            holder.oddsContainer.setVisibility(View.GONE);
        }
    }
}
