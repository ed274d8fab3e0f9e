package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.data.event.list.EventsPlan;
import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Gives the last and next games of a sport, shown when a day has no events.
 */
public interface EventsPlanProvider {
    EventsPlan get(Sport sport);
}
