/*
 * Holds a header row's root view, whose background HeaderHolderFiller sets, and its text view,
 * which is bound by ButterKnife.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class HeaderViewHolder {

	public @Bind(R.id.textHeaderCountry) TextView txt;
  public View root;

  public HeaderViewHolder(View root) {
    // root is stored by hand because the binder only sets txt; without this line root would stay
    // null.
    this.root = root;
		ButterKnife.bind(this, root);
	}


}
