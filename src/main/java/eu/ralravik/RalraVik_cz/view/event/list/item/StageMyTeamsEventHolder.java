/*
 * Keeps references to the five views of one stage "my teams" row. The constructor binds every
 * annotated field from the given row view through ButterKnife, so that view must contain each of
 * the listed ids.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.MyGamesIconView;

public class StageMyTeamsEventHolder {

    @Bind(R.id.myGamesButton) public MyGamesIconView myGamesIconView;
    @Bind(R.id.race_title) public TextView raceTitle;

    @Bind(R.id.player_rank) public TextView playerRank;

    @Bind(R.id.event_odds_container) public View oddsContainer;
    @Bind(R.id.event_odd1) public TextView oddsValue;

    public StageMyTeamsEventHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
