/*
 * Holds the country name, league label and flag views of a standings row, bound through
 * ButterKnife in the constructor; both CountryRowFiller and TopLeagueRowFiller fill this holder.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class RowViewHolder { 

	@Bind(R.id.tvCountryName) public TextView countryName;
	@Bind(R.id.league) public TextView leagueName;
	@Bind(R.id.country_flag) public ImageView flag;
	
	public RowViewHolder(View root) {
		ButterKnife.bind(this, root);
	}
}
