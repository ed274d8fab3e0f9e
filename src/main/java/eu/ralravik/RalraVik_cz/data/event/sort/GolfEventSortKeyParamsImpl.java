/*
 * Golf version of the sort inputs. After the shared sport, league, time, order and top-league
 * parts, a golfer is keyed by rank, hole info, whether the event is scheduled, whether a
 * fifth-part result exists, and name. Each value is read from the model when called.
 */
package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.javalib.data.event.sort.GolfEventSortKeyParams;

/**
 * Reads a golfer's sort inputs live from the event and its league.
 */
public class GolfEventSortKeyParamsImpl extends AbstractEventSortKeyParams implements GolfEventSortKeyParams {

    public GolfEventSortKeyParamsImpl(EventModel model, SortParams sortParams) {
        super(model, sortParams);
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
        // True as soon as the home side has any result stored for part 5.
        return model.getHomeResult(EventResultType.PART_5) != null;
    }

    @Override
    public String getParticipantName() {
        // A null name becomes empty.
        return model.homeName == null ? "" : model.homeName;
    }

    @Override
    public Object[] getKeyMembers() {
        // The golfer's five parts replace the single event-sort part of the usual key, after the
        // same five shared members.
        return new Object[]{getSportOrder(), getLeagueSort(), getStartTime(), getSortBy(), isTopLeague(),
                getEventParticipantRank(), getEventParticipantHoleInfo(), isScheduled(), hasPart5Results(), getParticipantName()};
    }
}
