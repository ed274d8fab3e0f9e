/*
 * Builds a flat participant page list of racing events. Each event from dataGetter becomes a
 * racing row followed by a delimiter, in the getter's order, with the row and delimiter views
 * taken from the injected race view provider. The builder comes from the factory, and an
 * empty-list message is added when there was no event.
 */
package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilderFactory;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;
import eu.ralravik.RalraVik_cz.view.participantPage.RaceConvertViewManagerProvider;

public class ParticipantPageRaceDataProvider implements DataProviderBuilder {

	private final RaceConvertViewManagerProvider convertViewManagerProvider;
	private final EventListDataProviderBuilderFactory eventListDataProviderBuilderFactory;
	private final DataProviderRowManager dataProviderRowManager;

	public ParticipantPageRaceDataProvider(EventListDataProviderBuilderFactory eventListDataProviderBuilderFactory, DataProviderRowManager dataProviderRowManager, RaceConvertViewManagerProvider convertViewManagerProvider) {
		this.eventListDataProviderBuilderFactory = eventListDataProviderBuilderFactory;
		this.convertViewManagerProvider = convertViewManagerProvider;
		this.dataProviderRowManager = dataProviderRowManager;
	}

	@Override
	public EventListDataProvider build(EventListDataProviderSettings settings, EventListEntityDataGetter dataGetter) {
		final EventListDataProviderBuilder builder = eventListDataProviderBuilderFactory.make();

		for (EventEntity event : dataGetter.getEvents()) {
			// Every row, the last one included, is followed by a delimiter, so n events give 2n
			// items.
			builder.add(EventListAdapter.ViewType.EVENT_ROW_LAYOUT_RACING, event, convertViewManagerProvider.getForRow());
			builder.add(EventListAdapter.ViewType.DELIMITER, null, convertViewManagerProvider.getForDelimiter());
		}

		// Empty only when dataGetter returned no events.
		if (builder.isEmpty()) {
			dataProviderRowManager.addListEmptyMessage(settings, builder);
		}
		return builder.build();
	}

}
