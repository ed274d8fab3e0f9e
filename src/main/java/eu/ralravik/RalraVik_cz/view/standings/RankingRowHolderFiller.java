package eu.ralravik.RalraVik_cz.view.standings;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;

/**
 * Fills a ranking row of the standings list with the ranking's label.
 */
class RankingRowHolderFiller implements ViewHolderFiller<RankingRowViewHolder, RankingModel> {

	@Override
	public void fillHolder(Context context, RankingRowViewHolder h, RankingModel m) {
		h.countryName.setText(m.getLabel());
	}
}
