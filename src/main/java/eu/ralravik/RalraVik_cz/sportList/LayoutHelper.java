package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;

import java.util.EnumMap;

/**
 * Sport specific layout and formatting of events.
 */
public interface LayoutHelper {
    String[] getEventResult(boolean isEventList, boolean hasAddonPart, boolean multiLine, EventModel event);

    FormatHolder getEventStageFormatHolder(EventModel event, boolean multiLine, EventStage eventStage, String addon, boolean isParticipantPage);

    int getSummaryIncidentDefaultIconResource();

    int getSummaryIncidentOwnGoalIconResource();

    String summaryIncidentNormalizeOwnGoalSubMessage(String caption);

    boolean summaryIncidentCanRemoveMargins();

    Layout getEventListLayout(EventModel event);

    boolean summaryIncidentsCanWrapSubIncidents();

    boolean eventStageDisableTimeUpdater();

    boolean isTabAvailable(EventEntity.DetailTabs tab);

    int getDrawRoundItemMinimumWidth();

    int getScoreResultTextSize();

    int getH2HResultsTextSize();

    boolean hasMergedScoreCell(EventModel event);

    int getEventListEventViewHeight(EventModel event, boolean showLeagueHeader);

    boolean listViewEventHasExtraRow();

    String formatScorePart(String score);

    String formatParticipantPageScore(EventModel eventEntity);

    boolean markAsNew();

    String prepareResult(EnumMap<EventResultType, String> results, EventResultType type, String result);
}
