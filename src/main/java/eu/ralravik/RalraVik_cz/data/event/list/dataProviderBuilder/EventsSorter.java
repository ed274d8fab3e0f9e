package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the events of a list in place: by the settings' own order when they have one, else by
 * the events' sort keys (league first, unless byLeague is false: then by start time).
 */
public class EventsSorter {
	private static final Comparator<EventEntity> BY_KEY = new Comparator<EventEntity>() {
		@Override
		public int compare(EventEntity e1, EventEntity e2) {
			return String.valueOf(e1.getSortAll()).compareTo(String.valueOf(e2.getSortAll()));
		}
	};
	private static final Comparator<EventEntity> BY_KEY_IGNORING_POPULAR = new Comparator<EventEntity>() {
		@Override
		public int compare(EventEntity e1, EventEntity e2) {
			return String.valueOf(e1.getSortAllMyMatches()).compareTo(String.valueOf(e2.getSortAllMyMatches()));
		}
	};

	public void sort(List<EventEntity> events, boolean byLeague, EventListDataProviderSettings settings) {
		if (settings.getListSort() != null) {
			settings.getListSort().sort(events);
			return;
		}
		final Comparator<EventEntity> byKey = settings.isIgnorePopular() ? BY_KEY_IGNORING_POPULAR : BY_KEY;
		if (byLeague) {
			Collections.sort(events, byKey);
		} else {
			Collections.sort(events, new Comparator<EventEntity>() {
				@Override
				public int compare(EventEntity e1, EventEntity e2) {
					int byTime = e1.getStartTime() < e2.getStartTime() ? -1 : e1.getStartTime() == e2.getStartTime() ? 0 : 1;
					return byTime != 0 ? byTime : byKey.compare(e1, e2);
				}
			});
		}
	}
}
