/*
 * Holds the views of a two-participant ranking row, a flag and a name for each participant plus
 * rank and result, all bound by ButterKnife in the constructor.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class RowItemTwoParticipantsViewHolder {
    public
    @Bind(R.id.participant1_flag)
    ImageView flag1;

    public
    @Bind(R.id.participant1_name)
    TextView name1;

    public
    @Bind(R.id.participant2_flag)
    ImageView flag2;

    public
    @Bind(R.id.participant2_name)
    TextView name2;

    public
    @Bind(R.id.rank)
    TextView rank;

    public
    @Bind(R.id.result)
    TextView result;

    public RowItemTwoParticipantsViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
