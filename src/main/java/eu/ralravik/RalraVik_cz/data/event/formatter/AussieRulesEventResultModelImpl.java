/*
 * Adapts an EventModel to AussieRulesEventResultModel, giving its current home and away results.
 * setModel must come before either getter, and after recycle they throw NullPointerException until
 * a new model is set.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.javalib.data.event.formatter.AussieRulesEventResultModel;

public class AussieRulesEventResultModelImpl implements AussieRulesEventResultModel {

	private EventModel model;

	public void setModel(EventModel model) {
		this.model = model;
	}

	public void recycle() {
		model = null;
	}

	@Override
	public String getHomeResult() {
		return model.getHomeResult(EventResultType.CURRENT);
	}

	@Override
	public String getAwayResult() {
		return model.getAwayResult(EventResultType.CURRENT);
	}
}
