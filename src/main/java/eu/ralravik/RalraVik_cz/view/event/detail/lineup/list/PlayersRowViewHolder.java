/*
 * Holds the views of one lineup player row, bound from the root by ButterKnife, plus the root and
 * parent views. PlayersRowHolderFiller uses the parent's measured width and the root's padding to
 * decide whether the row overflows.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class PlayersRowViewHolder {

    @Bind(R.id.tvPlayerHome)
    public TextView homeName;

    @Bind(R.id.tvPlayerAway)
    public TextView awayName;

    @Bind(R.id.homeFlag)
    public ImageView homeFlag;

    @Bind(R.id.awayFlag) public
    ImageView awayFlag;

    @Bind(R.id.home_incidents)
    public TextView homeIncidents;

    @Bind(R.id.away_incidents)
    public TextView awayIncidents;

    /**
     * Only used if home or away incidents are too large
     */
    @Bind(R.id.home_incidents_second_row)
    public TextView homeIncidentsLargeContainer;

    /**
     * Only used if home or away incidents are too large
     */
    @Bind(R.id.away_incidents_second_row)
    public TextView awayIncidentsLargeContainer;

    public View root;
    /**
     * The parent's measured width, minus the root's left and right padding, is the width both
     * players must share.
     */
    ViewGroup parent;

    public PlayersRowViewHolder(View root, ViewGroup parent) {
        // Binding runs first, so every @Bind field is set by the time the constructor returns.
        ButterKnife.bind(this, root);
        this.root = root;
        this.parent = parent;
    }
}
