/*
 * Shows the current game points of both sides, or hides both views when either side's game result
 * is missing.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;

import eu.ralravik.RalraVik_cz.data.EventResultType;

/**
 * Points of the game being played (tennis 15/30/40); hidden when there is no game score.
 */
public class GamesPartFillerImpl implements GamesPartFiller {
    @Override
    public void fill(GamesPartHolder holder, GamesPartModel model) {
        String home = model.getHomeResult(EventResultType.GAME);
        String away = model.getAwayResult(EventResultType.GAME);
        // Both sides must be present: home 40 with an empty away hides the pair rather than
        // showing one number.
        boolean visible = home != null && away != null && !home.isEmpty() && !away.isEmpty();
        holder.home.setText(visible ? home : "");
        holder.away.setText(visible ? away : "");
        holder.home.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.away.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
