/*
 * Formats an event start time two ways: a date via Common for the date column and a time-only
 * string for the rank column.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.Time;

public class TimeFormatterImpl implements TimeFormatter {
    @Override
    public String getForDateCol(int startTime) {
        return Common.getH2hDate(startTime);
    }

    @Override
    public String getForRankCol(int startTime) {
        return Time.get(startTime, Time.Formats.TIME_ONLY);
    }
}
