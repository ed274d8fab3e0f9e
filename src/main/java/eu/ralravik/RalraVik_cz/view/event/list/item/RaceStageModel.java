package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;

/**
 * A stage row of a race (or tournament) stage list.
 */
public interface RaceStageModel {
    String getStageName();

    /**
     * Null when the stage has no known status.
     */
    EventStage getStageStatus();

    EventStageType getStageStatusType();

    boolean isMain();
}
