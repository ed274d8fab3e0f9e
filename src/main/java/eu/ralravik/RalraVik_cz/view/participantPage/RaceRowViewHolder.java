/*
 * Holds the views of one race row: the constructor keeps the row root for click handling and has
 * ButterKnife fill the four annotated fields.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class RaceRowViewHolder {

    public
    @Bind(R.id.race_flag)
    ImageView countryFlag;

    public
    @Bind(R.id.racer_rank)
    TextView rank;

    public
    @Bind(R.id.race_name)
    TextView raceTitle;

    public
    @Bind(R.id.race_time)
    TextView time;

    public View root;

    public RaceRowViewHolder(View view) {
        // root has no @Bind id, so it is kept by hand before binding.
        root = view;
        ButterKnife.bind(this, view);
    }

}
