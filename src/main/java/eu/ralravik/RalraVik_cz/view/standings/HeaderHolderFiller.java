/*
 * Fills a section header row: it sets the header text and picks one of two header backgrounds by
 * whether the section lists top leagues.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.content.Context;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

class HeaderHolderFiller implements ViewHolderFiller<HeaderViewHolder, String> {
	/**
	 * Fixed at construction, so each filler produces only one header style; RowFactoryImpl builds
	 * one filler per style.
	 */
	private final boolean isTopLeague;

	HeaderHolderFiller(boolean isTopLeague) {
		this.isTopLeague = isTopLeague;
	}

	@Override
	public void fillHolder(Context context, HeaderViewHolder h, String m) {
		h.txt.setText(m);
		
		// Both branches set a background, so a reused header view never keeps the other style.
		if(isTopLeague) {
			Common.setBackgroundResource(h.root, R.drawable.event_list_bg_popular_leagues_header);
		} else {
			Common.setBackgroundResource(h.root, R.drawable.event_list_bg_all_leagues_header);
		}
	}
}
