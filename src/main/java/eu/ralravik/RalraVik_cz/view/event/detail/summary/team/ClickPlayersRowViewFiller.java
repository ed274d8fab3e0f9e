/*
 * Wraps another players-row filler so that a row whose home player has an id becomes clickable and
 * opens that participant's page through the navigator. The wrapped filler always runs first; this
 * filler then sets or clears the background and the click listener.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.team;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.PlayersRowViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.Player;

public final class ClickPlayersRowViewFiller implements ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> {

    private final ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> playersRowHolderFiller;
    private ParticipantPageNavigator participantPageNavigator;

    public ClickPlayersRowViewFiller(ParticipantPageNavigator participantPageNavigator, ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> playersRowHolderFiller) {
        this.participantPageNavigator = participantPageNavigator;
        this.playersRowHolderFiller = playersRowHolderFiller;

    }

    @Override
    public void fillHolder(Context context, PlayersRowViewHolder holder, PlayersRowModel<Player> playersRowModel) {
        playersRowHolderFiller.fillHolder(context, holder, playersRowModel);

        final Player player = playersRowModel.home();

        // Both the background and the listener are cleared rather than left alone, because a
        // holder bound earlier to a clickable row would otherwise keep that row's highlight and
        // open that row's player.
        if (player == null || player.getId() == null) {
            holder.root.setBackgroundResource(0);
            holder.root.setOnClickListener(null);
            return;
        }
        // The id is copied into a final local so the listener opens the player bound now.
        final String participantId = player.getId();
        holder.root.setBackgroundResource(R.drawable.listview_selector_with_background);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                participantPageNavigator.open(participantId);
            }
        });

    }
}
