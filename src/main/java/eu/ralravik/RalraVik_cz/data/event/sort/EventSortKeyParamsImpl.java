package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.sort.SportIdFormatter;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.javalib.data.event.sort.EventSortKeyParams;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Reads the sort inputs live from the event and its league. The event's own part is its feed
 * sort, then sport id and event id, so equal keys never mix two events.
 */
public class EventSortKeyParamsImpl implements EventSortKeyParams {
    protected final EventModel model;
    private final SortParams sortParams;
    private final SportIdFormatter sportIdFormatter;

    public EventSortKeyParamsImpl(EventModel model, SortParams sortParams, SportIdFormatter sportIdFormatter) {
        this.model = model;
        this.sortParams = sortParams;
        this.sportIdFormatter = sportIdFormatter;
    }

    @Override
    public int getSportOrder() {
        return model.league.getSortKeyParams().getSportOrder();
    }

    /**
     * At least two characters, as the key builder needs.
     */
    @Override
    public String getLeagueSort() {
        return StringUtils.padRight(model.league.getSortKeyParams().getLeagueSort() == null ? "" : model.league.getSortKeyParams().getLeagueSort(), 2, "0");
    }

    @Override
    public int getStartTime() {
        return model.startTime;
    }

    @Override
    public SortBy getSortBy() {
        return SortByTypes.get();
    }

    @Override
    public boolean isTopLeague() {
        return model.league.isTopLeague();
    }

    @Override
    public boolean isIgnorePopular() {
        return sortParams.isIgnorePolular();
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
