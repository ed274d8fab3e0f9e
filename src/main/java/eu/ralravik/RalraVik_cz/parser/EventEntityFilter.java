package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventEntity;

/**
 * Decides after an event row is parsed whether the event stays out of the list.
 */
public interface EventEntityFilter {
    boolean skipEvent(EventEntity entity);
}
