/*
 * Writes the action bar title and subtitle into two text views that are looked up once from the
 * header view. An empty subtitle also collapses its view, so callers clear it by passing "".
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

public final class TitleFillerImpl implements TitleFiller {

	private final TextView subtitle;
	private final TextView title;

	public TitleFillerImpl(View headerView) {
		subtitle = (TextView) headerView.findViewById(R.id.abSubtitle);
		title = (TextView) headerView.findViewById(R.id.abTitle);
	}

	@Override
	public void setTitle(ActionBarFiller.Sport sport) {
		title.setText(sport.getActionBarName());
	}

	@Override
	public void setTitle(String text) {
		title.setText(text);
	}

	@Override
	public void setSubTitle(String text) {
		// A null text would throw here, so callers must pass "" to clear the subtitle.
		if(text.length() == 0) {
			subtitle.setVisibility(View.GONE);
		} else {
			subtitle.setVisibility(View.VISIBLE);
		}
		subtitle.setText(text);
	}
}
