/*
 * Fills the score and hole cells of a golf row. Styles are chosen by whether a score exists and
 * whether the event is live, and for the hole cell also by the hole info type.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Time;
import eu.ralravik.RalraVik_cz.view.CustomFont;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.NumberUtils;

public class GolfResultsFiller
		implements ViewHolderFiller<GolfResultsHolder, GolfResultsModel> {

	@Override
	public void fillHolder(Context ctx, GolfResultsHolder holder,
						   GolfResultsModel model) {


		// fillScore styles the rank view but writes text only into the par view.
		fillScore(model, holder.rank, holder.par);

		// The hole view is left untouched when there is no hole info.
		if (model.getEventParticipantHoleInfo() != null) {
			fillHole(model, holder.hole);
		}
	}

	private void fillScore(GolfResultsModel model,
			TextViewCustomFont rank, TextView par) {

		String score = model.getCurrentResult();

		// With no score yet, a dash is shown and both views get the plain no-duel style.
		if (score == null) {

			score = "-";
			par.setTextAppearance(EventListViewFiller.context,
					R.style.event_list_eventScoreNoDuel);
			rank.setTextAppearance(EventListViewFiller.context,
					R.style.event_list_eventScoreNoDuel);

		} else if (model.isLive()) {

			par.setTextAppearance(EventListViewFiller.context,
					R.style.event_list_eventScoreLiveNoDuel);
			rank.setTextAppearance(EventListViewFiller.context,
					R.style.event_list_eventScoreLiveNoDuel);

		} else {

			par.setTextAppearance(EventListViewFiller.context,
					R.style.event_list_eventScoreFinishedNoDuel);
			rank.setTextAppearance(EventListViewFiller.context,
					R.style.event_list_eventScoreNoDuel);
		}

		rank.setFontWeight(CustomFont.FontWeight.regular);
		par.setText(score);
	}

	private void fillHole(GolfResultsModel model, TextViewCustomFont holeView) {
		// When holes played may not be shown, the cell is blanked so that text from an earlier row
		// does not remain.
		if (!model.canShowHolesPlayed()) {
			holeView.setText("");
		} else {
			String hole = model.getEventParticipantHoleInfo();

			// Type 1 formats the hole info as a time. Types 2 and 3 show the text as given, in the
			// finished style or in the live or plain style. Any other type uses the start-time
			// style.
			switch (model.getEventParticipantHoleInfoType()) {
				case 1:
					holeView.setTextAppearance(EventListViewFiller.context,
							R.style.event_list_eventStartTime);

					// hole info holds a start timestamp here
					hole = Time.get(NumberUtils.parseIntSafe(hole), Time.Formats.TIME_ONLY);
					break;

				case 2:
					holeView.setTextAppearance(EventListViewFiller.context,
							R.style.event_list_eventScoreFinishedNoDuel);
					break;

				case 3:
					if (model.isLive()) {
						holeView.setTextAppearance(EventListViewFiller.context,
								R.style.event_list_eventScoreLiveNoDuel);
					} else {
						holeView.setTextAppearance(EventListViewFiller.context,
								R.style.event_list_eventScoreNoDuel);
					}
					break;

				default:
					holeView.setTextAppearance(EventListViewFiller.context,
							R.style.event_list_eventStartTime);
					break;
			}
			holeView.setFontWeight(CustomFont.FontWeight.regular);
			holeView.setText(hole);
		}
	}
}
