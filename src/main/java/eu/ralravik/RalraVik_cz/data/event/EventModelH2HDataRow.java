/*
 * Adapts an EventModel into the row shape the head-to-head view filler reads, deriving display
 * strings and win/lose flags from the model's stage, results and winner. hasExtraStage (after
 * extra time or after penalties) drives several outputs. It enables the bracketed full-time score,
 * turns off the winner flags and selects the overtime variants of the win/lose icon.
 * setMainParticipantType must be called before winLoseIconType returns anything but null.
 */
package eu.ralravik.RalraVik_cz.data.event;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.view.EventH2HViewFiller;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

public class EventModelH2HDataRow implements EventH2HViewFiller.RowDataModel {
	
	private final EventModel model;
	/**
	 * Null until set; gives the side from whose view winLoseIconType reports.
	 */
	private ParticipantType mainParticipantType;
	private boolean lastInGroup;

	public EventModelH2HDataRow(EventModel model) {
		this.model = model;
	}

	public void setMainParticipantType(ParticipantType mainParticipantType) {
		this.mainParticipantType = mainParticipantType;
	}

	@Override
	public long startTime() {
		return model.startTime;
	}

	@Override
	public String homeParticipantName() {
		return model.homeName;
	}

	@Override
	public String awayParticipantName() {
		return model.awayName;
	}

	@Override
	public String fullTimeResult() {
		String result;
		// Returns null for results without extra time or penalties. With them, it shows the
		// full-time score: home 1 and away 1 give (1:1), and a missing side gives -.
		if(!hasExtraStage()) {
			result = null;
		} else {
			String home = model.getHomeResult(EventResultType.FULL_TIME);
			String away = model.getAwayResult(EventResultType.FULL_TIME);
			if(home != null && away != null) {
				result = "(" + home + ":" + away + ")";
			} else {
				result = "-";
			}
		}
		return result;
	}

	@Override
	public String currentResult() {
		final EventStage stage = EventStage.getById(model.stage);
		// Canceled, postponed and walkover events show - instead of a score; all other stages are
		// formatted by the sport's layout helper.
		if(stage == EventStage.canceled || stage == EventStage.postponed || stage == EventStage.walkover) {
			return "-";
		} else {
			return model.sport.getLayoutHelper().formatParticipantPageScore(model);
		}
	}

	@Override
	public boolean homeParticipantWinner() {
		return participantWinner(ParticipantType.HOME);
	}

	/**
	 * Always false after extra time or penalties, even when model.winner matches the given side.
	 */
	private boolean participantWinner(ParticipantType type) {
		return !hasExtraStage() && type.equals(model.winner);
	}
	
	@Override
	public boolean awayParticipantWinner() {
		return participantWinner(ParticipantType.AWAY);
	}

	private boolean hasExtraStage() {
		EventStage stage = EventStage.getById(model.stage);
		return stage == EventStage.afterET || stage == EventStage.afterPen;
	}

	@Override
	public boolean isLive() {
		return model.isLive();
	}

	@Override
	public String winLoseIconType() {	
		String result;
		// Gives an empty string for unfinished events. A finished event gives d when neither
		// winner nor odds winner is set, otherwise w or l, or wo or lo after extra time or
		// penalties.
		if(mainParticipantType == null) {
			result = null;
		} else {
			result = "";
			if(model.isFinished()) {
				boolean extraStage = hasExtraStage();
				if(model.winner == null && model.oddsWinnerType == null) {
					result = "d";
				} else {
					// Compares by reference. A finished event with no winner but an odds winner
					// set lands in the else branch and yields l.
					if(model.winner == mainParticipantType) {
						result = extraStage ? "wo" : "w";
					} else {
						result = extraStage ? "lo" : "l";
					}
				}

			}
		}
		return result;
	}

	@Override
	public int getSportId() {
		return model.sportId;
	}

	@Override
	public String getEventId() {
		return model.id;
	}

	@Override
	public boolean isLastInGroup() {
		return lastInGroup;
	}

	public void setLastInGroup(boolean value) {
		lastInGroup = value;
	}

}
