/*
 * Read-only contract for the race header: event info, the main stage's score columns, the
 * participant sub-model and the raw participant name.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import eu.ralravik.RalraVik_cz.data.event.summary.ColumnsStageModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.EventInfoModel;

public interface RaceViewModel {
    EventInfoModel getEventInfoModel();

    ColumnsStageModel getMainStage();

    ParticipantViewModel getParticipantViewModel();

    String getParticipantName();
}
