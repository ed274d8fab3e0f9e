/*
 * Puts the racer's rank, padded to four characters, in front of the usual event sort so racers of
 * one race order by rank.
 */
package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.sort.SportIdFormatter;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Racers of a race follow their rank; unranked racers come last.
 */
public class ReceEventSortKeyParamsImpl extends EventSortKeyParamsImpl {

    public ReceEventSortKeyParamsImpl(EventModel model, SortParams sortParams, SportIdFormatter sportIdFormatter) {
        super(model, sortParams, sportIdFormatter);
    }

    @Override
    public String getEventSort() {
        // A missing or empty rank becomes "9999" so the racer follows ranked ones. Ranks "2" and
        // "10" become "0002" and "0010", which compare correctly as strings, whereas unpadded "10"
        // would sort before "2".
        String rank = model.eventParticipantRank == null || model.eventParticipantRank.isEmpty() ? "9999" : model.eventParticipantRank;
        return StringUtils.padLeft(rank, 4, "0") + super.getEventSort();
    }
}
