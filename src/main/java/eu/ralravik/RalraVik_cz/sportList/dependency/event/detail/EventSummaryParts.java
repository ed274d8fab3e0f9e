package eu.ralravik.RalraVik_cz.sportList.dependency.event.detail;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.EventSummaryDataPart;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Sport specific parts of the event summary tab.
 */
public interface EventSummaryParts {
    /**
     * Extra rows after the summary, or null when the sport has none.
     */
    EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> getExtraEventDataPart();
}
