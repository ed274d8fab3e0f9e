/*
 * Supplies the convert view managers a race list needs: one for event rows, one for league
 * headers, and two Void managers for row and header delimiters.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

public interface RaceConvertViewManagerProvider {

    ConvertViewManager<EventEntity> getForRow();
    ConvertViewManager<LeagueEntity> getForHeader();
    ConvertViewManager<Void> getForDelimiter();
    ConvertViewManager<Void> getForHeaderDelimiter();
}
