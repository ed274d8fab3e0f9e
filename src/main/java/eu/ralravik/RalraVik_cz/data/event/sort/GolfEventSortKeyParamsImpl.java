package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.javalib.data.event.sort.GolfEventSortKeyParams;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Reads a golfer's sort inputs live from the event and its league.
 */
public class GolfEventSortKeyParamsImpl implements GolfEventSortKeyParams {
    private final EventModel model;
    private final SortParams sortParams;

    public GolfEventSortKeyParamsImpl(EventModel model, SortParams sortParams) {
        this.model = model;
        this.sortParams = sortParams;
    }

    @Override
    public int getSportOrder() {
        return model.league.getSortKeyParams().getSportOrder();
    }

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
    public String getEventParticipantRank() {
        return model.eventParticipantRank;
    }

    @Override
    public String getEventParticipantHoleInfo() {
        return model.eventParticipantHoleInfo;
    }

    @Override
    public boolean isScheduled() {
        return model.isScheduled();
    }

    @Override
    public boolean hasPart5Results() {
        return model.getHomeResult(EventResultType.PART_5) != null;
    }

    @Override
    public String getParticipantName() {
        return model.homeName == null ? "" : model.homeName;
    }

    @Override
    public Object[] getKeyMembers() {
        return new Object[]{getSportOrder(), getLeagueSort(), getStartTime(), getSortBy(), isTopLeague(),
                getEventParticipantRank(), getEventParticipantHoleInfo(), isScheduled(), hasPart5Results(), getParticipantName()};
    }
}
