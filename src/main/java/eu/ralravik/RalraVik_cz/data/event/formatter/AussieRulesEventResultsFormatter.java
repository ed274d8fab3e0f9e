/*
 * Formats an EventModel's results by loading it into a reused adapter and passing that adapter to
 * the library Aussie rules formatter.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;

public class AussieRulesEventResultsFormatter implements EventResultsFormatter {
	
	private final eu.ralravik.javalib.data.event.formatter.AussieRulesEventResultsFormatter formatter = 
			new eu.ralravik.javalib.data.event.formatter.AussieRulesEventResultsFormatter();
	private final AussieRulesEventResultModelImpl model = new AussieRulesEventResultModelImpl();
	
	@Override
	public String[] format(EventModel data) {
		// The adapter field is shared across calls. Each call loads it, lets the formatter read
		// it, then clears it before returning.
		model.setModel(data);
		final String[] ret = formatter.format(model);
		model.recycle();
		return ret;
	}

}
