/*
 * Formats golf results by loading the event into a reused adapter, running the library golf
 * formatter on it, and clearing the adapter before returning.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;

public class GolfEventResultsFormatter implements EventResultsFormatter {
	
	private final eu.ralravik.javalib.data.event.formatter.GolfEventResultsFormatter formatter = 
			new eu.ralravik.javalib.data.event.formatter.GolfEventResultsFormatter();
	private final GolfEventResultsModelImpl model = new GolfEventResultsModelImpl();

	@Override
	public String[] format(EventModel data) {
		model.setModel(data);
		final String[] ret = formatter.format(model);
		model.recycle();
		return ret;
	}

}
