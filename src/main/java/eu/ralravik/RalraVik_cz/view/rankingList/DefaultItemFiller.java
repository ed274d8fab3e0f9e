package eu.ralravik.RalraVik_cz.view.rankingList;

import android.widget.TextView;

import eu.ralravik.javalib.data.ranking.RankingRow;

/**
 * Fills the rank and result columns shared by every ranking row layout.
 */
public class DefaultItemFiller {

    public void fillHolder(TextView rank, TextView result, RankingRow model) {
        rank.setText(model.getRank());
        result.setText(model.getResult());
    }
}
