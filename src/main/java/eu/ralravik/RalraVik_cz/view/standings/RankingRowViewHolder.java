/*
 * Holds the single country-name TextView of a ranking row; the constructor binds it from the given
 * root.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class RankingRowViewHolder {

	@Bind(R.id.tvCountryName) public TextView countryName;
	
	public RankingRowViewHolder(View root) {
		ButterKnife.bind(this, root);
	}
}
