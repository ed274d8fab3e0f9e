/*
 * Makes date filters through a static factory that can be swapped. The built-in factory returns
 * EventEntityFilterImpl for the given day offset and calendar. setFactory replaces it, and every
 * later make call uses the replacement.
 */
package eu.ralravik.RalraVik_cz.parser;

import java.util.Calendar;

public class EventEntityFilterFactory {

    private static FilterFactory filterFactory = new FilterFactory() {
        @Override
        public EventEntityFilter make(int dayCounter, Calendar todayCal) {
            return new EventEntityFilterImpl(dayCounter, todayCal);
        }
    };

    public static EventEntityFilter make(int dayCounter, Calendar todayCal) {
        return filterFactory.make(dayCounter, todayCal);
    }

    /**
     * Replaces the static factory, which applies to every caller from then on. A null argument
     * makes the next make call throw a NullPointerException.
     */
    public static void setFactory(FilterFactory filterFactory) {
        EventEntityFilterFactory.filterFactory = filterFactory;
    }

    public interface FilterFactory {
        EventEntityFilter make(int dayCounter, Calendar todayCal);
    }
}
