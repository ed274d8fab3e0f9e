package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;

import java.util.Collection;

/**
 * Builds the rows of an event list for the given settings.
 */
public interface DataProviderBuilder {
	EventListDataProvider build(EventListDataProviderSettings settings, EventListEntityDataGetter dataGetter);

	/**
	 * What the list holds; getEvents gives the events passing the settings' filter, sorted.
	 */
	interface EventListEntityDataGetter {
		EventEntity getEvent(String id);

		Collection<ParticipantModel> getParticipants();

		Collection<EventEntity> getEvents();
	}
}
