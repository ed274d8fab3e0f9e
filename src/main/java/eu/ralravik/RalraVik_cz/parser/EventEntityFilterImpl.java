package eu.ralravik.RalraVik_cz.parser;

import android.text.format.DateUtils;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.utils.TimeUtils;

import java.util.Calendar;

/**
 * Keeps events that touch one 24-hour window, counted from today's midnight.
 */
public class EventEntityFilterImpl implements EventEntityFilter {

    private final long dayStartInMillis;
    private final long dayEndInMillis;

    public EventEntityFilterImpl(int dayCounter, Calendar todayCal) {
        Calendar midnightToday = TimeUtils.getMidnight(todayCal);
        // The window is dayCounter whole days from midnight, at a fixed DAY_IN_MILLIS per day, so
        // it does not follow calendar days across a DST change. For example, dayCounter = -1 gives
        // [midnight - 86,400,000, midnight). dayCounter is widened to long, so the product does
        // not overflow.
        dayStartInMillis = midnightToday.getTimeInMillis() + dayCounter * DateUtils.DAY_IN_MILLIS;
        dayEndInMillis = midnightToday.getTimeInMillis() + DateUtils.DAY_IN_MILLIS + dayCounter * DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public boolean skipEvent(EventEntity event) {
        // Live events are never skipped, whatever their times.
        if(!event.isLive()) {
            // Start and end times are in seconds and are converted to milliseconds here.
            if(!isInDay(event.getStartTime()*1000L,event.getEndTime()*1000L)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether event lies inside the day:
     * event's start time lies inside the day
     * OR event's end time lies inside the day
     * OR event (start-end) overlaps the whole day
     */
    boolean isInDay(long startTime, long endTime) {
        if(dayStartInMillis <= startTime && dayEndInMillis > startTime){ //event start time lies in today
            return true;
        } else if(endTime!=0 && ((dayStartInMillis <= endTime && dayEndInMillis > endTime) || (dayStartInMillis> startTime && dayEndInMillis <= endTime))) { //event ends today or spans the whole day
            return true;
        } else {
            return false;
        }
    }
}
