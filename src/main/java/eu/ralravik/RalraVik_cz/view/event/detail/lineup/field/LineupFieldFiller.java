/*
 * Lays the formation out as a horizontal row of equal-width columns, one per list from the grid
 * builder, each holding its players stacked at equal heights. Every player view comes from the
 * player convert view manager. The holder remembers the lastUpdate it shows, which is how repeated
 * fills skip the rebuild.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.view.event.detail.lineup.field.PlayerGridBuilderImpl;

import java.util.List;

/**
 * Places the players of a formation on the field: one column per formation line, the home team
 * from the left goal, the away team from the right one. The field is built again only for a new
 * lineup.
 */
public class LineupFieldFiller implements ViewHolderFiller<LineupFieldHolder, LineupFieldModelTransformer.LineupFieldModel> {

    private final ConvertViewManager<Player> playerConvertViewManager;
    private final PlayerGridBuilderImpl gridBuilder;

    public LineupFieldFiller(ConvertViewManager<Player> playerConvertViewManager, PlayerGridBuilderImpl gridBuilder) {
        this.playerConvertViewManager = playerConvertViewManager;
        this.gridBuilder = gridBuilder;
    }

    @Override
    public void fillHolder(Context context, LineupFieldHolder holder, LineupFieldModelTransformer.LineupFieldModel model) {
        // Skips only when the same lastUpdate is shown and views exist; an empty field is always
        // rebuilt.
        if (holder.shownLastUpdate == model.lastUpdate && holder.field.getChildCount() > 0) {
            return;
        }
        holder.shownLastUpdate = model.lastUpdate;
        holder.field.removeAllViews();
        // An image of 0 leaves the current background in place.
        if (model.fieldImage != 0) {
            holder.field.setBackgroundResource(model.fieldImage);
        }
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        holder.field.addView(columns, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (List<Player> line : gridBuilder.build(model.formation)) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row equally, so four lines each get a quarter.
            columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            for (Player player : line) {
                // No convert view is passed in, since the old views were just removed.
                View playerView = playerConvertViewManager.getView(context, column, null, player);
                // Zero height with weight 1 gives each of n players 1/n of the column height.
                column.addView(playerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
        }
    }
}
