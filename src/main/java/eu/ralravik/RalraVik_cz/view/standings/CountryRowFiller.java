/*
 * Fills a standings country row: it looks up a flag drawable from the model's country id, sets it
 * as the flag view's background, hides the league label and shows the country name.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.standingsList.StandingCountryModel;

public class CountryRowFiller implements ViewHolderFiller<RowViewHolder, StandingCountryModel> {

	public CountryRowFiller() {
		
	}
	
	@Override
	public void fillHolder(Context context, RowViewHolder h, StandingCountryModel m) {
		// Flag drawables are named by country id
		int identifier = context.getResources().getIdentifier("country_flag_" + m.getCountryId(), "drawable", context.getPackageName());
		h.flag.setBackgroundResource(identifier);
		
		// The league label is hidden on every fill, so a row view that was filled before never
		// shows a leftover league name.
		h.leagueName.setVisibility(View.GONE);
		h.countryName.setText(m.getCountryName());
	}

}
