/*
 * Looks up a golf row's rank, par and hole views once by id; the no-duel row holder reads the same
 * ids, so both point at the same views.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;

/**
 * Rank, score to par and hole of a golf row.
 */
public class GolfResultsHolder {
    public final TextViewCustomFont rank;
    public final TextView par;
    public final TextViewCustomFont hole;

    public GolfResultsHolder(View view) {
        rank = (TextViewCustomFont) view.findViewById(R.id.player_rank);
        par = (TextView) view.findViewById(R.id.player_par);
        hole = (TextViewCustomFont) view.findViewById(R.id.player_hole);
    }
}
