/*
 * Makes a row's click listener from its sport id and tournament stage id.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;

public interface OnClickListenerFactory {
	View.OnClickListener make(int sportId, String tournamentStageId);
}
