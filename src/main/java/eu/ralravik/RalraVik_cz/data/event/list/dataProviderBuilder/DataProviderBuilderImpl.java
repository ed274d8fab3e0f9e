/*
 * Walks the events in the order the data getter gives them and has the row manager append rows to
 * one EventListDataProviderBuilder. Sport and league changes are found by comparing each event
 * with the previous one, so each sport and league must arrive in one run. A league seen again
 * after another league gets a new header and counts as a second league.
 */
package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfigImpl;

/**
 * The usual event list: events in their sorted order, a sport section where the sport changes
 * (when asked), a league header and sub-header where the league changes, links under a list of
 * one league, and a message when nothing is left.
 */
public class DataProviderBuilderImpl implements DataProviderBuilder {
	private final DataProviderRowManager dataProviderRowManager;

	public DataProviderBuilderImpl(DataProviderRowManager dataProviderRowManager) {
		this.dataProviderRowManager = dataProviderRowManager;
	}

	@Override
	public EventListDataProvider build(EventListDataProviderSettings settings, EventListEntityDataGetter dataGetter) {
		final EventListDataProviderBuilder builder = new EventListDataProviderBuilder();
		Sport sport = null;
		LeagueEntity league = null;
		LeagueEntity firstLeague = null;
		boolean oneLeague = true;
		boolean first = true;
		for (EventEntity event : dataGetter.getEvents()) {
			// The comparison is by reference, so events of one sport must share the same Sport
			// object.
			if (settings.isSportSections() && event.getSport() != sport) {
				sport = event.getSport();
				dataProviderRowManager.addSectionToList(sport, builder);
			}
			// Also by reference: a different LeagueEntity object with the same id still starts a
			// new header.
			if (event.getLeague() != league) {
				league = event.getLeague();
				if (firstLeague == null) {
					firstLeague = league;
				} else {
					oneLeague = false;
				}
				if (settings.isAddLeagueRow()) {
					dataProviderRowManager.addLeagueRow(builder, league);
				}
				if (!settings.isSubheaderDisabled()) {
					dataProviderRowManager.addSubheaderForLeague(builder, league);
				}
				// Marks the first event under each league header; the flag goes into the row
				// config and is cleared after each event.
				first = true;
			}
			dataProviderRowManager.addEventToProvider(builder, event,
					new EventListConvertViewManagerConfigImpl(settings.getDay(), settings.getTab(), first));
			first = false;
		}

		// Rows are added only inside the loop, so an empty builder means no rows at all and only
		// the empty message is shown.
		if (builder.isEmpty()) {
			dataProviderRowManager.addListEmptyMessage(settings, builder);
		} else if (settings.isAddLinks() && oneLeague) {
			// A non-empty builder means the loop ran, so firstLeague is set here. Leagues A, A get
			// A's links, while A, B get none.
			if (firstLeague.hasStandingInfo()) {
				dataProviderRowManager.addStandingsLinkToList(builder, firstLeague);
			}
			if (firstLeague.hasRankingId()) {
				dataProviderRowManager.addRankingLinkToList(builder, firstLeague);
			}
			dataProviderRowManager.addTopLeagueLinkToList(builder, firstLeague);
		}
		return builder.build();
	}
}
