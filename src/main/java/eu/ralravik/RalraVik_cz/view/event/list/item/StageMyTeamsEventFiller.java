/*
 * Fills a stage row of the "my teams" list: the my-games icon, the rank through a delegated
 * filler, the stage name as the title, and the odds only when enabled. Compared with the racing
 * row, it has no country flag and the title comes from getStageName alone.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.OddsModel;

public final class StageMyTeamsEventFiller implements ViewHolderFiller<StageMyTeamsEventHolder, StageMyTeamsModel> {

    private final ViewHolderFiller<TextView, OddsModel> oddsFiller;
    private final ViewHolderFiller<TextView, ExtendedParticipantRankModel> rankFiller;

    public StageMyTeamsEventFiller(
            ViewHolderFiller<TextView, OddsModel> oddsFiller,
            ViewHolderFiller<TextView, ExtendedParticipantRankModel> rankFiller
    ) {
        this.oddsFiller = oddsFiller;
        this.rankFiller = rankFiller;
    }

    @Override
    public void fillHolder(Context context, StageMyTeamsEventHolder holder, StageMyTeamsModel model) {
        holder.myGamesIconView.setEvent(model.getMyGamesEntity());
        rankFiller.fillHolder(context, holder.playerRank, model.getExtendedParticipantRankModel());

        holder.raceTitle.setText(model.getStageName());

        // When odds are disabled the container is hidden and the odds filler is skipped, so
        // oddsValue keeps its old text out of sight.
        if (model.isOddsEnabled()) {
            holder.oddsContainer.setVisibility(View.VISIBLE);
            oddsFiller.fillHolder(context, holder.oddsValue, model.getOddsModel());
        } else {
            holder.oddsContainer.setVisibility(View.GONE);
        }
    }
}
