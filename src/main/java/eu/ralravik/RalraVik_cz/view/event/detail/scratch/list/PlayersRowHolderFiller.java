/*
 * Fills a scratch row's home and away name and flag from two scratch players; for a null player,
 * that side's text is cleared and its flag hidden. Unlike the lineup filler, it shows no incidents
 * and measures nothing.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.scratch.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;

public class PlayersRowHolderFiller implements ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> {
    @Override
    public void fillHolder(Context ctx, PlayersRowViewHolder holder, PlayersRowModel<Player> playersRowModel) {
        fillPlayer(ctx, playersRowModel.home(), holder.homeName, holder.homeFlag);
        fillPlayer(ctx, playersRowModel.away(), holder.awayName, holder.awayFlag);
    }

    private void clear(TextView txtPlayer, ImageView flag){
        txtPlayer.setText("");
        flag.setVisibility(View.GONE);
    }

    /**
     * For a non-null player, the name is set as given and the flag is shown only when a drawable
     * resolves; the name view's visibility is never changed.
     */
    private void fillPlayer(Context ctx, Player player, TextView txtPlayer, ImageView flag) {
        if (player == null)
            clear(txtPlayer, flag);
        else {
            txtPlayer.setText(player.getName());
            int id = getFlagResource(ctx, player.getCountryId());
            if (id != 0) {
                flag.setVisibility(View.VISIBLE);
                flag.setImageResource(id);
            } else {
                flag.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The same lookup as the lineup filler: -1 or a missing drawable yields 0, which hides the
     * flag.
     */
    private static int getFlagResource(Context ctx, int countryId) {
        int out = 0;
        if (countryId != -1) {
            out = ctx.getResources().getIdentifier(
                    "country_flag_" + countryId, "drawable", ctx.getPackageName());
        }
        return out;
    }
}
