/*
 * Adapts an EventModel to the library's fight result model, so a shared formatter can read the
 * winner, names, finishing round, stage and result texts. It holds one model at a time. Callers
 * load it with setModel, let the formatter read it, then clear it with recycle. Most getters
 * dereference the model, so it must be set first.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.javalib.data.event.formatter.FightEventResultModel;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

public class FightEventResultModelImpl implements FightEventResultModel {
	
	private EventModel model;
	private boolean showWinnerName;
	
	public FightEventResultModelImpl() {
		
	}

	@Override
	public String getResult() {
		// The fight result string is read from the home side of the MMA_FINAL_RESULT type.
		return model.getHomeResult(EventResultType.MMA_FINAL_RESULT);
	}

	public void setModel(EventModel model, boolean showWinnerName) {
		this.model = model;
		this.showWinnerName = showWinnerName;
	}
	
	/**
	 * Clears both fields, so the adapter keeps no reference to the last event between format
	 * calls.
	 */
	public void recycle() {
		model = null;
		showWinnerName = false;
	}

	@Override
	public ParticipantType getWinner() {
		return model.winner;
	}

	@Override
	public String getHomeName() {
		return model.homeName;
	}

	@Override
	public String getAwayName() {
		return model.awayName;
	}

	@Override
	public int getFinishedInRound() {
		return model.mmaFinishedInRound;
	}

	@Override
	public boolean isScheduled() {
		return model.stageType == EventStageType.scheduled.getId();
	}

	@Override
	public boolean isResultDraw() {
		// A draw needs a finished stage and a winner that is neither home nor away, so a null
		// winner on a finished event counts as a draw.
		return model.winner != ParticipantType.HOME 
				&& model.winner != ParticipantType.AWAY 
				&& model.stage == EventStage.finished.getId();
	}

	@Override
	public String getTransResultTypeKO() {
		// The result-type labels come from the sport's own translation table, looked up by index.
		return model.sport.getTrans(29);
	}

	@Override
	public String getTransResultTypeTKO() {
		return model.sport.getTrans(30);
	}

	@Override
	public String getTransResultTypePoints() {
		return model.sport.getTrans(31);
	}

	@Override
	public String getTransResultTypeSubmission() {
		return model.sport.getTrans(32);
	}

	@Override
	public String getTransWinner() {
		return Translate.get("TRANS_WINNER");
	}

	@Override
	public String getTransDraw() {
		return Translate.get("TRANS_DRAW");
	}

	@Override
	public String getTransFinalResultRound() {
		return model.sport.getTrans(33).replace("%s", "%s");
	}
	
	@Override
	public boolean showWinnerLabel() {
		return showWinnerName;
	}
	
	

}
