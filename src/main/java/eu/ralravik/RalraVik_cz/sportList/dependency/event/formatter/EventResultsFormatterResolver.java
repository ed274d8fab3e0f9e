package eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter;

import eu.ralravik.RalraVik_cz.data.event.formatter.EventResultsFormatter;

/**
 * Resolve formatter for event results
 */
public interface EventResultsFormatterResolver {
    /**
     * Return formatter for event list
     */
    EventResultsFormatter forEventList();

    /**
     * Return formatter for event detail score
     */
    EventResultsFormatter forEventDetail();

    /**
     * Return formatter for final score on event detail
     */
    EventResultsFormatter forEventFinalScore();
}
