/*
 * Fills a golf no-duel row in a fixed order: the generic no-duel filler handles rank, flag,
 * my-games icon and odds, the golf results filler handles the results block, then this class sets
 * the player name, the text colours and the par-difference label. Colours are applied after both
 * delegates run, so the colours set here are the ones left on the row.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

import java.util.HashMap;

public class NoDuelGolfEventFiller implements ViewHolderFiller<NoDuelEventListViewHolder, NoDuelGolfEventModel> {
    private final ViewHolderFiller<GolfResultsHolder, GolfResultsModel> golfResultsFiller;
    private final ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller;

    public NoDuelGolfEventFiller(
            ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller,
            ViewHolderFiller<GolfResultsHolder, GolfResultsModel> golfResultsFiller) {
        this.noDuelEventFiller = noDuelEventFiller;
        this.golfResultsFiller = golfResultsFiller;
    }

    @Override
    public void fillHolder(Context context, NoDuelEventListViewHolder holder, NoDuelGolfEventModel model) {
        // Each delegate receives its own nested model taken from the golf model.
        noDuelEventFiller.fillHolder(context, holder, model.getNoDuelEventModel());
        golfResultsFiller.fillHolder(context, holder.golfResultsHolder, model.getGolfResultsModel());

        holder.playerName.setText(model.getPlayerName());

        colorUpdatedParts(context, holder, model);
        showParDiff(holder, model);
    }

    /**
     * Shows a translated label for the player's score against par, but only while the PAR_DIFF
     * highlight is active.
     */
    private void showParDiff(
            NoDuelEventListViewHolder holder,
            NoDuelGolfEventModel model) {
        if (model.isHighlighted(Highlighter.Type.PAR_DIFF)) {
            // The map is rebuilt on each call, so translations are read fresh every time.
            HashMap<String, String> parTrans = new HashMap<>();
            parTrans.put("par3", Translate.get("TRANS_HOLE_RESULT_DOUBLE_EAGLE"));
            parTrans.put("par2", Translate.get("TRANS_HOLE_RESULT_EAGLE"));
            parTrans.put("par1", Translate.get("TRANS_HOLE_RESULT_BIRDIE"));
            parTrans.put("par0", Translate.get("TRANS_HOLE_RESULT_PAR"));
            parTrans.put("parm1", Translate.get("TRANS_HOLE_RESULT_BOGEY"));
            parTrans.put("parm2", Translate.get("TRANS_HOLE_RESULT_DOUBLE_BOGEY"));
            parTrans.put("parm3", Translate.get("TRANS_HOLE_RESULT_TRIPLE_PLUS_BOGEY"));
            // Negative differences get an "m" and the magnitude is capped at 3. For example, -5
            // gives "parm3" (triple-plus bogey), 2 gives "par2" (eagle) and 0 gives "par0"; every
            // capped value from -3 to 3 has a key.
            String histKey = "par" + (model.getEventParticipantParDiff() < 0 ? "m" : "") + Math.min(Math.abs(model.getEventParticipantParDiff()), 3);

            if (parTrans.containsKey(histKey)) {
                holder.playerParDiff.setVisibility(View.VISIBLE);
                holder.playerParDiff.setText(parTrans.get(histKey));
            } else {
                holder.playerParDiff.setVisibility(View.GONE);
            }
        } else {
            holder.playerParDiff.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the rank, par and hole texts that are highlighted, and marks the row selected when
     * the score, hole or par difference changed. A rank change alone colours the rank but does not
     * select the row.
     */
    private void colorUpdatedParts(Context context, NoDuelEventListViewHolder holder, NoDuelGolfEventModel model) {
        boolean statusColorSet = false;
        int highlightedColor = ContextCompat.getColor(context, R.color.highlighted_text);

        if (model.isHighlighted(Highlighter.Type.HOME_CURRENT_SCORE)) {
            holder.playerPar.setTextColor(highlightedColor);
            statusColorSet = true;
        }
        if (model.isHighlighted(Highlighter.Type.PLAYER_HOLE)) {
            holder.playerHole.setTextColor(highlightedColor);
            statusColorSet = true;
        }
        if (model.isHighlighted(Highlighter.Type.PAR_DIFF)) {
            statusColorSet = true;
        }

        if (model.isHighlighted(Highlighter.Type.PLAYER_RANK)) {
            holder.playerRank.setTextColor(highlightedColor);
        }

        // Not every layout has a content view, so the selected state is set only when one exists.
        if (holder.contentView != null) {
            holder.contentView.setSelected(statusColorSet);
        }

        // A non-zero participant status greys all four texts, overriding any highlight colour set
        // above.
        if (model.getEventParticipantStatus() != 0) {
            int color = ContextCompat.getColor(context, R.color.gray);
            holder.playerRank.setTextColor(color);
            holder.playerName.setTextColor(color);
            holder.playerPar.setTextColor(color);
            holder.playerHole.setTextColor(color);
        } else {
            // Only the name colour is set here; rank, par and hole keep their current colour
            // unless a highlight above changed it.
            int color = ContextCompat.getColor(context, R.color.black_like);
            holder.playerName.setTextColor(color);
        }
    }
}
