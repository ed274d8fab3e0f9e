/*
 * Puts the string model into the holder's message view, because the model is the message text
 * itself.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Shows the empty-list message text.
 */
class EmptyMsgHolderFiller implements ViewHolderFiller<EmptyMsgViewHolder, String> {

	@Override
	public void fillHolder(Context context, EmptyMsgViewHolder h, String m) {
		h.msg.setText(m);
	}
}
