/*
 * Builds a participant page list of meetings. Events are grouped by their league's meeting id,
 * keeping first-appearance order, and each group becomes a meeting header followed by its event
 * rows separated by delimiters. The first header uses a different view manager from the rest. If
 * no event carries a meeting id, an empty-list message is added instead.
 */
package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.LeagueModel;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;
import eu.ralravik.RalraVik_cz.view.border.EventListBorderImpl;
import eu.ralravik.RalraVik_cz.view.participantPage.ConvertViewManagerProvider;
import eu.ralravik.RalraVik_cz.view.standings.RowFactory;
import eu.ralravik.RalraVik_cz.view.standings.RowFactoryImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParticipantPageMeetingDataProvider implements DataProviderBuilder {

	private final DataProviderRowManager dataProviderRowManager;
	private final ConvertViewManagerProvider convertViewManagerProvider = new ConvertViewManagerProvider();

	public ParticipantPageMeetingDataProvider(DataProviderRowManager dataProviderRowManager) {
		this.dataProviderRowManager = dataProviderRowManager;
	}

	@Override
	public EventListDataProvider build(EventListDataProviderSettings settings, EventListEntityDataGetter dataGetter) {
		final EventListDataProviderBuilder builder = new EventListDataProviderBuilder();
		final RowFactory rf = new RowFactoryImpl(new EventListBorderImpl());

		// LinkedHashMap keeps meetings in the order their first event arrives from dataGetter.
		final Map<String, ArrayList<EventEntity>> m = new LinkedHashMap<String, ArrayList<EventEntity>>();

		// make group from events
        for (EventEntity eventEntity : dataGetter.getEvents()) {
            final EventEntity e = eventEntity;
            final LeagueModel lm = e.getLeague().getModel();
            // Events whose league has a null or empty meeting id are dropped and appear nowhere in
            // the list.
            if (lm.meetingId != null && !lm.meetingId.equals("")) {
                if (!m.containsKey(lm.meetingId)) {
                    m.put(lm.meetingId, new ArrayList<EventEntity>());
                }
                m.get(lm.meetingId).add(e);
            }
        }

		// counter is the number of meetings, used to spot the last one; i counts meetings visited
		// and j counts rows within the current one.
		int counter = m.keySet().size();
		boolean wasOne = false, isFirst = true;
		int i = 0, max;
		
		List<EventEntity> leagueEvents;
		LeagueEntity league;
		
		for (String key : m.keySet()) {
			leagueEvents = m.get(key);
			i++;
			// The header's league comes from the meeting's first event; each list is non-empty
			// because an event is added right after its key is created.
			if (isFirst) {
				league = leagueEvents.get(0).getLeague();
				addFirstMeetingHeader(builder, league);
				isFirst = false;
			} else {
				league = leagueEvents.get(0).getLeague();
				addMeetingHeader(builder, league);
			}

			max = leagueEvents.size();
            int j = 0;
            for (EventEntity e : leagueEvents) {
                j++;
                addMeetingRowToProvider(builder, e);
                // the last row of a meeting is followed by the next header, except for the last meeting
                if (i == counter || j < max) {
                    builder.add(EventListAdapter.ViewType.DELIMITER, null, rf.getDelimiter());
                }
            }
            wasOne = true;
		}

		// wasOne is set after any meeting, so the empty message appears only when no event had a
		// meeting id.
		if (!wasOne) {
			dataProviderRowManager.addListEmptyMessage(settings, builder);
		}
		return builder.build();
	}

	private void addMeetingHeader(EventListDataProviderBuilder builder,
			LeagueEntity league) {
		builder.add(EventListAdapter.ViewType.MEETING_HEADER, league, convertViewManagerProvider.getForHeader());
	}

	private void addFirstMeetingHeader(EventListDataProviderBuilder builder,
			LeagueEntity league) {
		builder.add(EventListAdapter.ViewType.MEETING_HEADER, league, convertViewManagerProvider.getForFirstHeader());
	}

	private void addMeetingRowToProvider(EventListDataProviderBuilder builder, EventEntity eventEntity) {
		builder.add(EventListAdapter.ViewType.MEETING_ROW, eventEntity, convertViewManagerProvider.getForRow());
	}
}
