package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.sort.SportIdFormatter;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.javalib.data.event.sort.EventSortKeyParams;

/**
 * Reads the sort inputs live from the event and its league. The event's own part is its feed
 * sort, then sport id and event id, so equal keys never mix two events.
 */
public class EventSortKeyParamsImpl extends AbstractEventSortKeyParams implements EventSortKeyParams {
    private final SportIdFormatter sportIdFormatter;

    public EventSortKeyParamsImpl(EventModel model, SortParams sortParams, SportIdFormatter sportIdFormatter) {
        super(model, sortParams);
        this.sportIdFormatter = sportIdFormatter;
    }

    @Override
    public String getEventSort() {
        return (model.sort == null ? "" : model.sort) + sportIdFormatter.format(model.sportId) + model.id;
    }

    @Override
    public Object[] getKeyMembers() {
        return new Object[]{getSportOrder(), getLeagueSort(), getStartTime(), getSortBy(), isTopLeague(), getEventSort()};
    }
}
