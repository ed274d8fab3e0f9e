/*
 * Returns the event's raw final score as a one-element array, with no further formatting.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;

public class DuelEventResultsFinalScoreFormatter implements EventResultsFormatter {
	
	public String[] format(EventModel data) {
		return new String[]{ data.finalScore };
	}

}
