/*
 * Turns an event time into a match-clock label for the current stage, such as "56", "90+3" or
 * "56:07". Minutes since the stage start are offset by earlier stage lengths and split into the
 * stage limit plus added minutes. format reads its config argument, not the held field.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter.stageTime;

import eu.ralravik.RalraVik_cz.data.EventStage;

public class Formatter {

	private FormatterConfigImpl config = new FormatterConfigImpl();

	public FormatterConfigImpl getConfig() {
		return config;
	}

	/**
	 * Formats the time elapsed in the given stage. Returns an empty string if the resulting minute is negative.
	 * @param time
	 * @param stageStartTime
	 * @param stageId
	 * @param config
	 * @return
	 */
	public String format(int time, int stageStartTime, int stageId, StageTimeConfig config) {

		time = time - stageStartTime;

		int fh = config.getFirstHalf();
		int sh = config.getSecondHalf();
		int et = config.getExtraTime();

		int addToMin = 0;
		int substractFromMin = 0;
		// Later stages count on from the previous stage's limit. Extra time is offset only when
		// the sport defines it.
		if (stageId == EventStage.secondHalf.getId()) {
			addToMin = fh;
			substractFromMin = 15;
		}
		else if (et != 0 && stageId == EventStage.extratime.getId()) {
			addToMin = sh;
			substractFromMin = 30;
		}

		int minutes = time / 60;
		int seconds = 0;
		if (config.hasSeconds()) {
			seconds = time % 60;
			if (seconds < 0) {
				seconds = 0;
			}
		}
		int fixed;

		if (stageStartTime > 0) {
			if (minutes < 0) {
				minutes = 0;
			}
			// With a positive start time and no seconds, the running minute is shown: 600 s into
			// the second half with a first half of 45 gives 10 + 1 + 45 = 56.
			fixed = minutes + (config.hasSeconds() ? 0 : 1) + addToMin;
		} else {
			fixed = minutes - substractFromMin;
			if (fixed < addToMin) {
				fixed = addToMin;
			}
		}

		String ret;
		if (fixed >= 0) {
			if (config.hasSeconds()) {
				ret = String.format("%d:%02d", fixed, seconds);
			} else {
				int ini = 0;
				int pridam = 0;
				// Past the limit, second-half minute 93 with limit 90 gives "90+3", or "90+" when
				// added minutes are off.
				if (stageId == EventStage.firstHalf.getId() && fixed > fh) {
					ini = fh;
					pridam = fixed - fh;
				} else if (stageId == EventStage.secondHalf.getId() && fixed > sh) {
					ini = sh;
					pridam = fixed - sh;
				} else if (stageId == EventStage.extratime.getId() && fixed > et) {
					ini = et;
					pridam = fixed - et;
				}

				if (config.isAddOvertimeMinutes() && ini > 0) {
					ret = String.format("%d+%d", ini, pridam);
				} else if (ini > 0) {
					ret = String.format("%d+", ini);
				} else {
					ret = String.format("%d", fixed);
				}
			}
		} else {
			ret = "";
		}
		return ret;
	}
}
