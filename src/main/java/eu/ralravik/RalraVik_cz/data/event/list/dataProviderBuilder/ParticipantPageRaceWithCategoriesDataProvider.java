/*
 * Builds a participant page racing list split into sections by league category name.
 * prepareDataStructure cuts the event stream into runs of equal category, and buildList turns each
 * run into a league header, a header delimiter and racing rows. Sections are separated by header
 * delimiters, and an empty-list message is added when there were no events.
 */
package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilderFactory;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;
import eu.ralravik.RalraVik_cz.view.participantPage.RaceConvertViewManagerProvider;

import java.util.ArrayList;
import java.util.List;

public class ParticipantPageRaceWithCategoriesDataProvider implements DataProviderBuilder {

	private final RaceConvertViewManagerProvider convertViewManagerProvider;
	private final EventListDataProviderBuilderFactory eventListDataProviderBuilderFactory;
	private final DataProviderRowManager dataProviderRowManager;

	public ParticipantPageRaceWithCategoriesDataProvider(EventListDataProviderBuilderFactory eventListDataProviderBuilderFactory, DataProviderRowManager dataProviderRowManager, RaceConvertViewManagerProvider convertViewManagerProvider) {
		this.eventListDataProviderBuilderFactory = eventListDataProviderBuilderFactory;
		this.convertViewManagerProvider = convertViewManagerProvider;
		this.dataProviderRowManager = dataProviderRowManager;
	}

	@Override
	public EventListDataProvider build(EventListDataProviderSettings settings, EventListEntityDataGetter dataGetter) {
		final EventListDataProviderBuilder builder = eventListDataProviderBuilderFactory.make();
		buildList(builder, prepareDataStructure(dataGetter));

		if (builder.isEmpty()) {
			dataProviderRowManager.addListEmptyMessage(settings, builder);
		}
		return builder.build();
	}

	/**
	 * Groups consecutive events only, so a category that recurs later opens a new section; e.g.
	 * categories A, A, B, A give [A, A], [B], [A]. The events.isEmpty() check opens the first
	 * group whatever the starting name is, and no group is ever left empty.
	 */
	private List<List<EventEntity>> prepareDataStructure(EventListEntityDataGetter dataGetter) {
		String lastCategoryName = "";
		final List<List<EventEntity>> events = new ArrayList<List<EventEntity>>();
		List<EventEntity> currentEvents = new ArrayList<EventEntity>();
		LeagueEntity league;
		for(EventEntity event : dataGetter.getEvents()) {
			league = event.getLeague();
			if(events.isEmpty() || !lastCategoryName.equals(league.getCategoryName())) {
				lastCategoryName = league.getCategoryName();
				currentEvents = new ArrayList<EventEntity>();
				events.add(currentEvents);
			}
			currentEvents.add(event);
		}
		return events;
	}

	private void buildList(EventListDataProviderBuilder builder, List<List<EventEntity>> events) {
		final int numCategories = events.size();
		int categoryIterator = 0;
		for(List<EventEntity> category : events) {
			if (!category.isEmpty()) {
				// categoryIterator is pre-incremented, so it counts sections from 1 and
				// isLastCategory holds only for the final section.
				final boolean isLastCategory = (numCategories == ++categoryIterator);

				if(categoryIterator > 1) {
					builder.add(EventListAdapter.ViewType.HEADER_DELIMITER, null, convertViewManagerProvider.getForHeaderDelimiter());
				}
				// The section header shows the league of the section's first event.
				builder.add(EventListAdapter.ViewType.LEAGUE_HEADER, category.get(0).getLeague(), convertViewManagerProvider.getForHeader());
				builder.add(EventListAdapter.ViewType.HEADER_DELIMITER, null, convertViewManagerProvider.getForHeaderDelimiter());
				addSectionRows(builder, category, isLastCategory);

			}

		}
	}

	private void addSectionRows(final EventListDataProviderBuilder builder, final List<EventEntity> section, final boolean lastSection) {
		final int numRows = section.size();
		int rowIterator = 0;
		for(EventEntity event : section) {
			final boolean lastRow = (numRows == ++rowIterator);
			builder.add(EventListAdapter.ViewType.EVENT_ROW_LAYOUT_RACING, event, convertViewManagerProvider.getForRow());
			// Adds a delimiter after every row except the last of a non-last section, where the
			// next header delimiter follows; e.g. sections [a, b] and [c] give header, header
			// delimiter, a, delimiter, b, header delimiter, header, header delimiter, c,
			// delimiter.
			if(lastRow && !lastSection) {continue;}
			builder.add(EventListAdapter.ViewType.DELIMITER, null, convertViewManagerProvider.getForDelimiter());
		}
	}

}
