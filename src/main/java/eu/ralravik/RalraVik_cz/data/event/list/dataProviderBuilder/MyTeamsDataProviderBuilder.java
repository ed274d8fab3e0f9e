/*
 * Builds the My Teams event list. It collects the participants marked as my teams, sorts them by a
 * locale-aware sort key and spreads them over their sports in the shared sorted sport order. For
 * each sport it emits a section header, a row per participant and that participant's filtered
 * events. build creates the builder and the row config, buildList walks sports and participants,
 * and addEventsToList groups one participant's events under league rows. Row views come from the
 * sport's dependency config and delimiters from one shared border object. When nothing was added,
 * a settings-supplied or translated empty message is shown instead.
 */
package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.MergingList;
import eu.ralravik.RalraVik_cz.view.border.EventListBorder;
import eu.ralravik.RalraVik_cz.view.border.EventListBorderImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfigImpl;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.utils.sort.ListSortImpl;
import eu.ralravik.javalib.utils.sort.LocaleStringComparator;
import eu.ralravik.javalib.utils.sort.SortKeyProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamsDataProviderBuilder implements DataProviderBuilder {

	/**
	 * Group key used when a sport shows no league header, so all of a participant's events fall
	 * into one group with no league row.
	 */
	private static final String SINGLE_CATEGORY = "SINGLE_CATEGORY";
	
	private final DataProviderRowManager dataProviderRowManager;
	/**
	 * Source of the thin header and row borders inserted between groups and between rows.
	 */
	private final EventListBorder eventListBorder = new EventListBorderImpl();

	private final EventsSorter eventsSorter;
	private final EventsFilter eventsFilter;

	public MyTeamsDataProviderBuilder(DataProviderRowManager dataProviderRowManager, EventsSorter eventsSorter,
			EventsFilter eventsFilter) {
		this.dataProviderRowManager = dataProviderRowManager;
		this.eventsSorter = eventsSorter;
		this.eventsFilter = eventsFilter;
	}

	@Override
	public EventListDataProvider build(EventListDataProviderSettings settings, EventListEntityDataGetter dataGetter) {
		final EventListDataProviderBuilder builder = new EventListDataProviderBuilder();

		final ArrayList<SportEntity> sports = SportListEntity.getSharedInstance().getSortedSports();

		// Only the day and tab of this config are read, to make the config with the two extra true
		// flags that buildList passes to every event row.
		final EventListConvertViewManagerConfig config = new EventListConvertViewManagerConfigImpl(settings.getDay(), settings.getTab(), false);
		final String emptyListMessage = settings.getMyTeamsEmptyMessage() != null ?
				settings.getMyTeamsEmptyMessage() : Translate.get("TRANS_PORTABLE_MYTEAMS_MATCH_LIST_NOT_FOUND");

		buildList(settings, dataGetter, builder, sports,
				new EventListConvertViewManagerConfigImpl(config.getDay(), config.getTab(), true, true));

		// Covers both no my-teams participants and participants that produced no rows, e.g. none
		// with events while participants without events are hidden.
		if (builder.isEmpty()) {
			dataProviderRowManager.addEmptyListMessage(builder, emptyListMessage);
		}

		return builder.build();
	}

	/**
	 * Emits rows sport by sport. A sport header is added lazily, only once its first participant
	 * qualifies, so a sport leaves no rows when none of its participants has events and
	 * participants without events are hidden.
	 */
	private void buildList(EventListDataProviderSettings settings, EventListEntityDataGetter dataGetter, EventListDataProviderBuilder builder, List<SportEntity> sports, EventListConvertViewManagerConfig config) {

		final List<ParticipantModel> myTeams = getMyTeamsParticipants(dataGetter);
		if (!myTeams.isEmpty()) {
			final MergingList<Sport, ParticipantModel> filterMap = prepareMyTeamsList(sports, myTeams);
			final List<Map.Entry<Sport, List<ParticipantModel>>> myTeamsList = filterMap.entryList();

			for (Map.Entry<Sport, List<ParticipantModel>> entry : myTeamsList) {
				final List<ParticipantModel> listForSport = entry.getValue();
				final int sportId = entry.getKey().getId();

				if (!listForSport.isEmpty()) {
					boolean headerWasAddedForThisSport = false;
					// Non-null only when the most recent rows added for this sport were a
					// participant's event block; a shown participant without events resets it to
					// null.
					List<EventEntity> lastEvents = null;

					for (ParticipantModel participantModel : listForSport) {
						final List<EventEntity> events = getParticipantEvents(settings, dataGetter, sportId, participantModel);
						final boolean hasEvents = !events.isEmpty();
						if (hasEvents || settings.isShowParticipantsWithoutEvents()) {
							if (!headerWasAddedForThisSport) {
								dataProviderRowManager.addSectionToList(entry.getKey(), builder);
								headerWasAddedForThisSport = true;
							}
							addParticipantToList(builder, participantModel, sportId);
							lastEvents = null;
						}
						// Reached only with a non-empty list, which addEventsToList and
						// addBorderAfterParticipantEvents rely on for their get(0).
						if (hasEvents) {
							addEventsToList(settings, builder, config, Dependency.getForConfig(DependencyConfig.forSport(entry.getKey())).hasLeagueHeaderInMyTeams(), events);
							lastEvents = events;
						}
					}
					// Example: A with events, then B shown without events, gives no closing
					// border; if B is hidden instead, A's events stay last and get one.
					if (lastEvents != null) {
						addBorderAfterParticipantEvents(builder, config, lastEvents);
					}
				}
			}
		}
	}

	/**
	 * Resolves the participant's event ids through dataGetter, drops ids that resolve to null, and
	 * keeps only my-teams-feed events of this sport that pass the current filter. A participant
	 * listed under two sports therefore shows each event only under its own sport.
	 */
	private List<EventEntity> getParticipantEvents(EventListDataProviderSettings settings, EventListEntityDataGetter dataGetter, int sportId, ParticipantModel participantModel) {
		final List<EventEntity> events = new ArrayList<EventEntity>();
		for (String eId : participantModel.getEvents()) {
			EventEntity item = dataGetter.getEvent(eId);
			if (item != null) {
				if (item.isFromMyTeamsFeed() && item.getSportId() == sportId && eventsFilter.isPassingFilter(settings.getFilter(), item))
					events.add(item);
			}
		}
		return events;
	}

	private void addEventsToList(EventListDataProviderSettings settings, EventListDataProviderBuilder builder, EventListConvertViewManagerConfig config, boolean hasLeagueHeaderInMyTeams, List<EventEntity> events) {
		// Sorts the caller's list in place, so the lastEvents list held in buildList is the sorted
		// one too.
		eventsSorter.sort(events, false, settings);
		int categorySize;
		final Map<String, ArrayList<EventEntity>> mapGroupsByCategory = new HashMap<String, ArrayList<EventEntity>>();
		String type = "";
		// The row-border mode of the first event's layout type decides for the whole block; when
		// it is set, explicit thin delimiters are inserted between rows.
		final boolean disableRowBorders = events.get(0).getLayout(config).getType().isDisableRowBorders();

		// Groups by template id when the sport shows league headers, else under the single key.
		// Within a group the sorted order is kept, but groups are visited in HashMap order, not by
		// their first event.
		for (EventEntity event : events) {
			if (hasLeagueHeaderInMyTeams) {
				type = event.getTemplateId();
			} else {
				type = SINGLE_CATEGORY;
			}

			ArrayList<EventEntity> categoryList;
			if (mapGroupsByCategory.containsKey(type)) {
				categoryList = mapGroupsByCategory.get(type);
			} else {
				categoryList = new ArrayList<EventEntity>();
				mapGroupsByCategory.put(type, categoryList);
			}
			categoryList.add(event);
		}

		int periodCategory = 0;
		LeagueEntity leagForCat;
		for (Map.Entry<String, ArrayList<EventEntity>> entry : mapGroupsByCategory.entrySet()) {
			categorySize = 0;
			boolean first = true;
			String category = entry.getKey();
			ArrayList<EventEntity> eventList = entry.getValue();
			int rowSize = eventList.size();
			for (EventEntity event : eventList) {
				categorySize++;
				final boolean isLastRow = categorySize == rowSize;
				// On a group's first event: a thin header delimiter separates it from the previous
				// group (periodCategory counts the groups already emitted), and a league row taken
				// from this event's league heads it unless the single key is in use.
				if (first) {
					//add delimiter to events
					if (periodCategory != 0) {
						builder.add(EventListAdapter.ViewType.HEADER_DELIMITER, null, eventListBorder.getForHeaderThin());
					}
					if (!SINGLE_CATEGORY.equals(category)) {
						leagForCat = event.getLeague();
						addLeagueRowMyTeams(builder, leagForCat);
					}
				}
				dataProviderRowManager.addEventToProvider(builder, event, config);
				// Row delimiters go only between rows of a group; e.g. three events give event,
				// delimiter, event, delimiter, event. The closing border after the sport's last
				// event block is left to addBorderAfterParticipantEvents.
				if (disableRowBorders && !isLastRow) {
					builder.add(EventListAdapter.ViewType.DELIMITER, null, eventListBorder.getForRowThin());
				}

				first = false;
			}
			periodCategory++;
		}
	}

	/**
	 * Adds one thin row delimiter after the last event block of a sport when that block's first
	 * event layout disables row borders; events must be non-empty.
	 */
	private void addBorderAfterParticipantEvents(EventListDataProviderBuilder builder, EventListConvertViewManagerConfig config, List<EventEntity> events) {
		final boolean disableRowBorders = events.get(0).getLayout(config).getType().isDisableRowBorders();
		if (disableRowBorders) {
			builder.add(EventListAdapter.ViewType.DELIMITER, null, eventListBorder.getForRowThin());
		}
	}

	/**
	 * Every sport from the shared sorted list is added first with a null value. Then each team is
	 * added once under each sport it belongs to, so a team in two sports appears in both sections.
	 */
	private MergingList<Sport, ParticipantModel> prepareMyTeamsList(List<SportEntity> sports,
																	List<ParticipantModel> myTeams) {
		final MergingList<Sport, ParticipantModel> ret = new MergingList<Sport, ParticipantModel>();
		for (SportEntity sportEntity : sports) {
			ret.add(sportEntity.getSport(), null);
		}
		for (ParticipantModel myTeam : myTeams) {
			final Sport[] mySports = myTeam.getSports();

			for (Sport sport : mySports) {
				ret.add(sport, myTeam);
			}
		}

		return ret;
	}

	private void addParticipantToList(EventListDataProviderBuilder builder, ParticipantModel participant, int sportId) {
		// The header view is resolved from the sport's dependency config, looked up by sport id.
		ConvertViewManager convertViewManager = Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId))).convertViewManagerResolver().forMyTeamHeader();
		builder.add(EventListAdapter.ViewType.MY_TEAM_ROW, participant, convertViewManager);
	}

	private void addLeagueRowMyTeams(EventListDataProviderBuilder builder, LeagueEntity league) {
		// Uses the league's own sport for the view resolver, not the section's sport id.
		ConvertViewManager convertViewManager = Dependency.getForConfig(DependencyConfig.forSport(league.getSport())).convertViewManagerResolver().forMyTeamsEventListLeagueHeader();
		builder.add(EventListAdapter.ViewType.MY_TEAM_HEADER, league, convertViewManager);
	}

	/**
	 * Keeps participants that are my teams and pass validateForMyTeams, then sorts them in place
	 * by their sort key with a locale-aware string comparator; the result may be empty.
	 */
	private List<ParticipantModel> getMyTeamsParticipants(EventListEntityDataGetter dataGetter) {
		final List<ParticipantModel> myTeams = new ArrayList<ParticipantModel>();
		for (ParticipantModel model : dataGetter.getParticipants()) {
			if (MyTeams.isMyTeam(model) && model.validateForMyTeams()) {
				myTeams.add(model);
			}
		}
		new ListSortImpl<String, ParticipantModel>(new SortKeyProvider<String, ParticipantModel>() {
			@Override
			public String getSortKey(ParticipantModel key) {
				return key.getSortKey();
			}
		}, new LocaleStringComparator()).sort(myTeams);
		return myTeams;
	}
}
