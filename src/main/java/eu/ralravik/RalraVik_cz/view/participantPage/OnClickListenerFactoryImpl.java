/*
 * Returns a new OnClickListener on each call, so every row gets its own listener carrying that
 * sport and stage.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;

public class OnClickListenerFactoryImpl implements OnClickListenerFactory{
	@Override
	public View.OnClickListener make(int sportId, String tournamentStageId) {
		return new OnClickListener(sportId, tournamentStageId);
	}
}
