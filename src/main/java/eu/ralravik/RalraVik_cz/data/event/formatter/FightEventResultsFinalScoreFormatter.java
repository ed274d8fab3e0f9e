/*
 * Produces one final-score string for fight events. It prefers the score from the library
 * formatter and falls back to the model's raw finalScore.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;

public class FightEventResultsFinalScoreFormatter implements EventResultsFormatter {
	
	private final eu.ralravik.javalib.data.event.formatter.FightEventResultsFormatter formatter = 
			new eu.ralravik.javalib.data.event.formatter.FightEventResultsFormatter();
	private final FightEventResultModelImpl model = new FightEventResultModelImpl();

	@Override
	public String[] format(EventModel data) {
		// The winner-label flag is fixed to false on this path.
		model.setModel(data, false);
		String score = formatter.getFinalScore(model);
		// Both null and empty scores fall back; for example, an empty string from the formatter
		// yields data.finalScore.
		if(score == null || score.isEmpty()) {
			score = data.finalScore;
		}
		model.recycle();		
		return new String[]{ score };
	}

}
