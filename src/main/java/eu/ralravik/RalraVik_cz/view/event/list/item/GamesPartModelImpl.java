/*
 * Adapts an EventModel to GamesPartModel by forwarding both result lookups to it. setEventModel
 * must be called before either getter is used.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;

class GamesPartModelImpl implements GamesPartModel {

	private EventModel eventModel;

	@Override
	public String getHomeResult(EventResultType eventResultType) {
		return eventModel.getHomeResult(eventResultType);
	}

	@Override
	public String getAwayResult(EventResultType eventResultType) {
		return eventModel.getAwayResult(eventResultType);
	}

	public void setEventModel(EventModel eventModel) {
		this.eventModel = eventModel;
	}
}
