/*
 * Returns the CURRENT home and away results as a two-element array, home first.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;

public class DuelEventResultsFormatter implements EventResultsFormatter {
	
	public String[] format(EventModel model) {
		return new String[]{ model.getHomeResult(EventResultType.CURRENT), model.getAwayResult(EventResultType.CURRENT) };
	}

}
