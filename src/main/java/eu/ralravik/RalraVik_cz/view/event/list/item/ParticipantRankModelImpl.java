/*
 * Exposes EventModel fields as the ParticipantRankModel that rank fillers read. setEventModel must
 * be called before any getter, since each getter reads the stored model directly.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.javalib.utils.NumberUtils;

public class ParticipantRankModelImpl implements ParticipantRankModel {
    private EventModel eventModel;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public String eventParticipantRank() {
        return eventModel.eventParticipantRank;
    }

    @Override
    public boolean eventParticipantRankTied() {
        return eventModel.eventParticipantRankTied;
    }

    @Override
    public int eventParticipantStatus() {
        return eventModel.eventParticipantStatus;
    }

    @Override
    public boolean hasEmptyCurrentResult() {
        // The current result counts as empty only when the home CURRENT result is null.
        return eventModel.getHomeResult(EventResultType.CURRENT) == null;
    }

    @Override
    public boolean isParticipantStatusStartTime() {
        // A hole-info type of 1 marks the status as a start time; any other value does not.
        return eventModel.eventParticipantHoleInfoType == 1;
    }

    @Override
    public EventStageType eventStageType() {
        return EventStageType.getById(eventModel.stageType);
    }

    @Override
    public boolean showRankInsteadOfStatus() {
        // True only when data field 8 parses to exactly 280.
        return NumberUtils.parseIntSafe(eventModel.data.getData(8)) == 280;
    }
}
