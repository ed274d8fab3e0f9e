/*
 * Holds the single label of a ranking-list header row, bound by ButterKnife when the holder is
 * constructed.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class HeaderViewHolder {
    public
    @Bind(R.id.resultLabel)
    TextView resultLabel;

    public HeaderViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
