/*
 * Shared base for the sort inputs. The league parts come from the league's sort params, the start
 * time from the event, the order from the user setting, and the popular flag from SortParams.
 * Subclasses build the event's own key parts from the protected model.
 */
package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.javalib.data.event.sort.DefaultSortKeyParams;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * The default sort inputs, read live from the event and its league.
 */
public abstract class AbstractEventSortKeyParams implements DefaultSortKeyParams {
    protected final EventModel model;
    private final SortParams sortParams;

    protected AbstractEventSortKeyParams(EventModel model, SortParams sortParams) {
        this.model = model;
        this.sortParams = sortParams;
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
        // A league with no sort string is treated as empty before padding.
        return StringUtils.padRight(model.league.getSortKeyParams().getLeagueSort() == null ? "" : model.league.getSortKeyParams().getLeagueSort(), 2, "0");
    }

    @Override
    public int getStartTime() {
        return model.startTime;
    }

    @Override
    public SortBy getSortBy() {
        // Read from the settings on every call, so a changed choice takes effect on the next key
        // built.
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
}
