package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;

import java.util.Calendar;

/**
 * Link of an empty day to the day of the sport's last or next game.
 */
public class MatchesEmptyLinkModel {
    private final EventsPlan eventsPlan;
    private final boolean fromNow;

    /**
     * The link rows have no separator view, so addSeparator is not shown.
     */
    public MatchesEmptyLinkModel(EventsPlan eventsPlan, Sport sport, boolean fromNow, boolean addSeparator) {
        this.eventsPlan = eventsPlan;
        this.fromNow = fromNow;
    }

    /**
     * Day offset of the next game when the link looks forward, else of the last one.
     */
    public int getDayToChange() {
        return fromNow ? eventsPlan.getNextEventDay() : eventsPlan.getLastEventDay();
    }

    public String getText() {
        Calendar calendar = ServerTimeCalendar.getInstance();
        calendar.setTimeInMillis((fromNow ? eventsPlan.getNextEventTime() : eventsPlan.getLastEventTime()) * 1000L);
        return Common.getNoMatchFoundDate(calendar);
    }
}
