package eu.ralravik.RalraVik_cz.view.league.list;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * The text of the all-matches link row (layout fragment_league_list_all_matches_layout).
 */
public class AllMatchesLinkViewHolder {
    public TextView text;

    public AllMatchesLinkViewHolder(View v) {
        text = (TextView) v.findViewById(R.id.text);
    }
}
