/*
 * Common contract for turning an EventModel into an array of display strings; the array length
 * depends on the implementation.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;

public interface EventResultsFormatter {
	
	public String[] format(EventModel data);

}
