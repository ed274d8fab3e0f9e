/*
 * Looks up the flag, name, rank and result views of one inflated ranking row a single time, so
 * that binding a recycled row reads these public fields instead of searching the view tree again.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Views of a one-participant ranking row (layout ranking_list_item).
 */
public class RowItemViewHolder {
    /**
     * Holds the row view itself, next to the child views found inside it.
     */
    public View root;
    public ImageView flag;
    public TextView participant;
    public TextView rank;
    public TextView result;

    public RowItemViewHolder(View view) {
        root = view;
        flag = (ImageView) view.findViewById(R.id.country_flag);
        participant = (TextView) view.findViewById(R.id.participant_name);
        rank = (TextView) view.findViewById(R.id.rank);
        result = (TextView) view.findViewById(R.id.result);
    }
}
