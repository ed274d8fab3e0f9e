package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;

/**
 * Gives the current entity of the event shown in detail, or null while it is not known yet.
 */
public interface EventEntityProvider {
    EventEntity getEventEntity();
}
