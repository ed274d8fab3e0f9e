/*
 * Formats fight results through the library formatter, with the winner-label choice fixed per
 * instance at construction. Each format call loads the shared adapter with the event and that
 * flag, runs the formatter, then recycles the adapter before returning the array.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;

public class FightEventResultsFormatter implements EventResultsFormatter {
	
	private final eu.ralravik.javalib.data.event.formatter.FightEventResultsFormatter formatter = 
											new eu.ralravik.javalib.data.event.formatter.FightEventResultsFormatter();
	private final FightEventResultModelImpl model = new FightEventResultModelImpl();			
	private final boolean showWinnerName;
	
	public FightEventResultsFormatter(boolean showWinnerName) {
		this.showWinnerName = showWinnerName;
	}

	@Override
	public String[] format(EventModel data) {		
		model.setModel(data, showWinnerName);		
		final String[] ret = formatter.format(model);
		model.recycle();
		return ret;		
	}

}
