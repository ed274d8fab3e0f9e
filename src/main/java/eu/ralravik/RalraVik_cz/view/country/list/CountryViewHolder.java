/*
 * Holds the flag image and name text of one country row, and binds both from the given row view
 * through ButterKnife.
 */
package eu.ralravik.RalraVik_cz.view.country.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class CountryViewHolder {

	@Bind(R.id.country_flag)
	public ImageView flag;

	@Bind(R.id.country_name)
	public TextView name;
	
	public CountryViewHolder(View v) {
		ButterKnife.bind(this, v);
	}
}
