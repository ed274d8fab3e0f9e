/*
 * Holds the message TextView of the empty-list layout; the constructor fills it from the given
 * root through ButterKnife.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class EmptyMsgViewHolder {

	@Bind(R.id.no_match_msg) public TextView msg;
	
	public EmptyMsgViewHolder(View root) {
		ButterKnife.bind(this, root);
	}
}
