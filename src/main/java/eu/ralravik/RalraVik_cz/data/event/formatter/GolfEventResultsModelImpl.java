package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.javalib.data.event.formatter.GolfEventResultsModel;

class GolfEventResultsModelImpl implements GolfEventResultsModel {
	
	private EventModel model;

	@Override
	public boolean isLive() {
		// Liveness is read from the model's entity, not from the model itself.
		return model.entity.isLive();
	}

	@Override
	public boolean hasFinalResult() {
		return model.hasFinalResult();
	}

	@Override
	public boolean isNationalEvent() {
		return model.isNationalEvent;
	}

	@Override
	public String getAwayResultFinal() {
		return model.getAwayResult(EventResultType.GOLF_FINAL);
	}

	@Override
	public String getHomeResultFinal() {
		return model.getHomeResult(EventResultType.GOLF_FINAL);
	}

	@Override
	public String getHomeResult() {
		return model.getHomeResult(EventResultType.CURRENT);
	}

	@Override
	public String getAwayResult() {
		return model.getAwayResult(EventResultType.CURRENT);
	}

	public void setModel(EventModel model) {
		this.model = model;
	}
	
	public void recycle() {
		model = null;
	}

}
