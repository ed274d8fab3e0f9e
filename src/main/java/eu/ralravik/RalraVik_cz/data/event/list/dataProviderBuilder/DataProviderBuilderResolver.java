package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;

/**
 * Picks the row builder for a list: my teams, a participant page kind, or the usual list.
 */
public class DataProviderBuilderResolver {
	private final DataProviderBuilder standard;
	private final DataProviderBuilder myTeams;

	public DataProviderBuilderResolver(DataProviderRowManager dataProviderRowManager, EventsSorter eventsSorter, EventsFilter eventsFilter) {
		standard = new DataProviderBuilderImpl(dataProviderRowManager);
		myTeams = new MyTeamsDataProviderBuilder(dataProviderRowManager, eventsSorter, eventsFilter);
	}

	public DataProviderBuilder getFor(EventListDataProviderSettings settings) {
		// the my-teams filters show my teams without my games; the other lists show both
		if (settings.isShowMyTeams() && !settings.isShowMyGames()) {
			return myTeams;
		}
		if (settings.getParticipantPageConfigFactory() != null) {
			return settings.getParticipantPageConfigFactory().make().getDataProviderBuilder();
		}
		return standard;
	}
}
