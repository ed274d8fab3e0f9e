/*
 * Holds one meeting row's views: the root, on which the row click listener is set, and the race
 * name and rank TextViews bound by Butter Knife.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class MeetingRowViewHolder {
    public View root;

    @Bind(R.id.race_title)
    public TextView raceName;

    @Bind(R.id.player_rank)
    public TextView result;

    public MeetingRowViewHolder(View root) {
        this.root = root;
        ButterKnife.bind(this, root);
    }
}
