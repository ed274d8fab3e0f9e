/*
 * Fills one lineup row with a home and an away player (name, country flag and incident text), then
 * checks whether both sides fit in the row and, if not, moves incident text into the second-row
 * views and may cap the name widths. fillHolder first resets visibility and name widths so that
 * state from a previous fill does not carry over. It then fills each side through
 * fillPlayerIfNotEmpty and stores the spacing dimension in a field. Only when at least one side
 * was filled does it run the overlap check, which reads widths from the supplied ViewMeasure.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.ViewMeasure;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Player;

import java.util.List;

public class PlayersRowHolderFiller implements ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> {

    /**
     * Writes a player's incident list into an incidents TextView; it is called only after that
     * view's text has been cleared.
     */
    private final ViewHolderFiller<TextView, List<Incident>> incidentsFiller;
    private final ViewMeasure viewMeasure;

    public PlayersRowHolderFiller(ViewHolderFiller<TextView, List<Incident>> incidentsFiller, ViewMeasure viewMeasure) {
        this.incidentsFiller = incidentsFiller;
        this.viewMeasure = viewMeasure;
    }

    @Override
    public void fillHolder(Context context, PlayersRowViewHolder holder, PlayersRowModel<Player> model) {

        // we need clean both incidents containers
        holder.homeIncidents.setVisibility(View.VISIBLE);
        holder.awayIncidents.setVisibility(View.VISIBLE);
        holder.homeIncidentsLargeContainer.setVisibility(View.GONE);
        holder.awayIncidentsLargeContainer.setVisibility(View.GONE);
        // we need to reset width of names
        holder.homeName.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.awayName.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

        boolean homeFilled = fillPlayerIfNotEmpty(context, holder.homeName, holder.homeFlag, holder.homeIncidents, holder.homeIncidentsLargeContainer, model.home());
        boolean awayFilled = fillPlayerIfNotEmpty(context, holder.awayName, holder.awayFlag, holder.awayIncidents, holder.awayIncidentsLargeContainer, model.away());

        // The incident icon size doubles as the gap between the two sides; it is kept in a field
        // that moveIncidentsIfPlayersOverlaps reads, so it must be set before that call.
        spaceBetweenPlayers = context.getResources().getDimensionPixelOffset(R.dimen.lineup_incident_icon_size);

        // With no player on either side there is nothing to measure, and the reset state from
        // above stays.
        if (homeFilled || awayFilled) {
            moveIncidentsIfPlayersOverlaps(holder);
        }
    }

    private int spaceBetweenPlayers;

    /**
     * Adds flag, name and incident widths per side, using the home flag width for both sides, and
     * compares the total with the parent's measured width minus root padding. Example: maxW 300,
     * space 20, home 100+60, away 90+50 gives 320 > 300, so the row overlaps; the names alone give
     * 100+90+20 = 210, which fits, so only the incidents move.
     */
    private void moveIncidentsIfPlayersOverlaps(PlayersRowViewHolder holder) {
        int flagW = viewMeasure.getWidth(holder.homeFlag);

        int homeNameW = viewMeasure.getWidth(holder.homeName) + flagW;
        int homeIncidentsW = viewMeasure.getWidth(holder.homeIncidents);

        int homePlayerW = homeNameW + homeIncidentsW;

        int awayNameW = viewMeasure.getWidth(holder.awayName) + flagW;
        int awayIncidentsW = viewMeasure.getWidth(holder.awayIncidents);

        int awayPlayerW = awayNameW + awayIncidentsW;

        int maxW = holder.parent.getMeasuredWidth() - holder.root.getPaddingLeft() - holder.root.getPaddingRight();

        boolean overlaps = false;
        if ((homePlayerW + awayPlayerW + spaceBetweenPlayers) > maxW) {
            overlaps = true;
            // incidents don't fit, but names might still fit side by side
            if ((homeNameW + awayNameW + spaceBetweenPlayers) > maxW) {
                // names don't fit either, limit width of names
                int width = maxW/2 - (2 * flagW);
                holder.homeName.getLayoutParams().width = width;
                holder.awayName.getLayoutParams().width = width;
            }
        }

        if (overlaps) {
            // Both sides move together once an overlap is found, even if only one side's incidents
            // are long.
            copyIncidents(holder.homeIncidents, holder.homeIncidentsLargeContainer);
            copyIncidents(holder.awayIncidents, holder.awayIncidentsLargeContainer);
        }
    }

    /**
     * Only non-empty text is moved, so a side without incidents keeps the second-row view that
     * fillHolder hid.
     */
    private void copyIncidents(TextView from, TextView to) {
        if (!from.getText().toString().isEmpty()) {
            from.setVisibility(View.GONE);
            to.setText(from.getText());
            to.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only for a player with a non-null, non-empty name. Otherwise it hides the name,
     * flag and both incident views and clears their text; the second-row view is touched only in
     * that branch.
     */
    private boolean fillPlayerIfNotEmpty(Context ctx, TextView playerName, ImageView flag, TextView incidents, TextView incidentsTo, Player player) {
        boolean out = false;
        if (player != null && player.getName() != null && !player.getName().equals("")) {
            incidents.setVisibility(View.VISIBLE);
            playerName.setVisibility(View.VISIBLE);

            int id = getFlagResource(ctx, player.getCountryId());
            if (id != 0) {
                flag.setVisibility(View.VISIBLE);
                flag.setImageResource(id);
            } else {
                flag.setVisibility(View.GONE);
            }
            playerName.setText(player.getName());
            // The text is cleared before incidentsFiller runs, so the filler always starts from an
            // empty view.
            incidents.setText("");

            incidentsFiller.fillHolder(ctx, incidents, player.getIncidents());
            out = true;
        } else {
            playerName.setVisibility(View.GONE);
            flag.setVisibility(View.GONE);
            incidents.setVisibility(View.GONE);
            incidents.setText("");
            incidentsTo.setVisibility(View.GONE);
            incidentsTo.setText("");
        }
        return out;
    }

    /**
     * Looks up a drawable named after the country id. An id of -1 gives 0 without a lookup, and
     * getIdentifier also returns 0 when no such drawable exists; the caller hides the flag on 0.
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
