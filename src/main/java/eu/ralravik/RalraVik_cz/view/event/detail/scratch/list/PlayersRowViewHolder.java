/*
 * Holds the name and flag views of one scratch row, bound from the root by ButterKnife; the fields
 * are package-private so that the filler in the same package can set them.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.scratch.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class PlayersRowViewHolder {

    @Bind(R.id.scratchPlayerHome)
    TextView homeName;

    @Bind(R.id.scratchPlayerAway)
    TextView awayName;

    @Bind(R.id.homeFlag)
    ImageView homeFlag;

    @Bind(R.id.awayFlag)
    ImageView awayFlag;

    public PlayersRowViewHolder(View root, ViewGroup parent) {
        ButterKnife.bind(this, root);
    }
}
