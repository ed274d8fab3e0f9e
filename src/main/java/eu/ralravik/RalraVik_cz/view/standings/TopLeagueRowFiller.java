/*
 * Fills a top-league row from a RowModel. It sets the flag from the country id as country rows do,
 * then shows either the country name alone or the country name with a colon and the league name
 * beside it.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

class TopLeagueRowFiller implements ViewHolderFiller<RowViewHolder, RowModel> {

	@Override
	public void fillHolder(Context context, RowViewHolder h, RowModel m) {
		// A country id with no matching drawable gives identifier 0, which clears the flag
		// background.
		int identifier = context.getResources().getIdentifier(
                "country_flag_" + m.getCountryId(), "drawable", context.getPackageName());
        h.flag.setBackgroundResource(identifier);
        
        // A null league yields, e.g., "Spain" with the label hidden; "LaLiga" yields "Spain: "
        // plus a visible "LaLiga". An empty league string is not null, so it shows a trailing ":
        // ". Visibility is set in both branches so a reused view keeps neither case's state.
        if (m.getLeagueName() == null) {
        	h.leagueName.setVisibility(View.GONE);
        	h.countryName.setText(m.getCountryName());
        }
        else {
        	h.leagueName.setVisibility(View.VISIBLE);
        	h.countryName.setText(m.getCountryName() + ": ");
        	h.leagueName.setText(m.getLeagueName());
        }
	}

}
