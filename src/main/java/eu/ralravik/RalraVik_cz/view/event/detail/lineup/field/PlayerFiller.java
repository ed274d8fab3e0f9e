/*
 * Fills one field player: the jersey background and number go in one view and the name in another.
 * The incidents filler then appends the incidents to the name.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Player;

import java.util.List;

/**
 * Fills a player on the field; an empty place keeps its space but shows nothing.
 */
public class PlayerFiller implements ViewHolderFiller<PlayerHolder, Player> {

    private final PlayerJerseyResolver jerseyResolver;
    private final ViewHolderFiller<TextView, List<Incident>> incidentsFiller;

    public PlayerFiller(PlayerJerseyResolver jerseyResolver, ViewHolderFiller<TextView, List<Incident>> incidentsFiller) {
        this.jerseyResolver = jerseyResolver;
        this.incidentsFiller = incidentsFiller;
    }

    @Override
    public void fillHolder(Context context, PlayerHolder holder, Player player) {
        // The placeholder is matched by identity. Making it invisible rather than gone keeps the
        // grid cell, so the other players stay in place.
        if (player == Player.EMPTY_PLAYER_PLACEHOLDER) {
            holder.root.setVisibility(View.INVISIBLE);
            return;
        }
        // Views are reused, so a placeholder's hidden state is undone here.
        holder.root.setVisibility(View.VISIBLE);
        holder.incidentIcon.setVisibility(View.GONE);
        if (jerseyResolver != null) {
            holder.number.setBackgroundResource(jerseyResolver.getJersey(player));
        }
        // A number of 0 or less shows nothing.
        holder.number.setText(player.getNumber() > 0 ? String.valueOf(player.getNumber()) : "");
        String name = player.getShortName() != null && !player.getShortName().isEmpty() ? player.getShortName() : player.getName();
        holder.name.setText(name == null ? "" : name);
        // This must come after the name is set, because the incidents filler reads the view text
        // as its label.
        incidentsFiller.fillHolder(context, holder.name, player.getIncidents());
    }
}
