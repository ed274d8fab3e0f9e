package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;

/**
 * A stage of a columns race (ski jumping, biathlon ...) with its values by data type id.
 */
public interface ColumnsStageModel {
    String getStageName();

    EventDetailLayoutType.StageType getStageType();

    EventDetailLayoutType.LayoutType getLayoutType();

    boolean isNational();

    boolean isLive();

    boolean isCanceled();

    /**
     * True when any value of the stage's layout is sent.
     */
    boolean isStageFilled();

    String getData(int dataTypeId);

    String getDistance();
}
