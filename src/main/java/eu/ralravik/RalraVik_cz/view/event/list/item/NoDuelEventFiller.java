/*
 * Fills a no-duel event row: the rank text through an injected rank filler, the country flag, the
 * my-games icon and, when enabled, the odds. Odds go through one reused OddsModelTransformer that
 * is recycled right after each fill, so one filler instance handles one row at a time.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.OddsModel;

public class NoDuelEventFiller implements ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> {

    private final ViewHolderFiller<TextView, ParticipantRankModel> participantRankFiller;
    private final ViewHolderFiller<TextView, OddsModel> oddsFiller;
    private final OddsModelTransformer oddsModelTransformer = new OddsModelTransformer();

    public NoDuelEventFiller(ViewHolderFiller<TextView, ParticipantRankModel> participantRankFiller,
                             ViewHolderFiller<TextView, OddsModel> oddsFiller) {
        this.participantRankFiller = participantRankFiller;
        this.oddsFiller = oddsFiller;
    }

    @Override
    public void fillHolder(Context context, NoDuelEventListViewHolder holder, NoDuelEventModel model) {
        Resources res = context.getResources();

        // Rank rendering is delegated so different rank styles can be plugged in through the
        // constructor.
        participantRankFiller.fillHolder(context, holder.playerRank, model.getParticipantRankModel());
        fillPlayerFlag(context, holder.playerFlag, model, res);
        holder.mygamesIcon.setEvent(model.getMyGamesEventEntity());

        // Odds appear only when the user setting and the app config both allow them; otherwise the
        // container is hidden so a reused row does not keep an earlier row's odds.
        if (Settings.getBool(Settings.Keys.ODDS_IN_LIST) && Config.getBool(Keys.ODDS_ENABLE)) {
            holder.oddsContainer.setVisibility(View.VISIBLE);
            fillOdds(context, holder, model);
        } else {
            holder.oddsContainer.setVisibility(View.GONE);
        }
    }

    private void fillPlayerFlag(Context context, ImageView playerFlag, NoDuelEventModel model, Resources res) {
        // Some row layouts have no flag view, so a null view is skipped.
        if (playerFlag != null) {
            if (model.getEventParticipantCountryId() != null && model.getEventParticipantCountryId().length > 0) {
                // Builds a drawable name from the first country id, for example id 39 gives
                // "country_flag_39"; getIdentifier returns 0 when no such drawable exists, which
                // clears the background as the else branch does.
                playerFlag.setBackgroundResource(res.getIdentifier(
                        "country_flag_" + model.getEventParticipantCountryId()[0], "drawable", context.getPackageName()
                ));
            } else {
                // Resource id 0 removes the background, clearing a flag left from a reused row.
                playerFlag.setBackgroundResource(0);
            }
        }
    }

    private void fillOdds(Context context, NoDuelEventListViewHolder holder, NoDuelEventModel model) {
        // The transformer's model is reused, so the odds filler must finish reading it before
        // recycle resets it on the next line.
        oddsFiller.fillHolder(context, holder.odd, oddsModelTransformer.transform(model.getEventModel()));
        oddsModelTransformer.recycle();
    }
}
