/*
 * Supplies a summary's extra rows as the summary model's jersey list. A missing list yields an
 * immutable empty list; otherwise the model's own list is returned without copying.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.Collections;
import java.util.List;

public class CyclingExtraDataPart implements EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> {
    @Override
    public List<TabFragment.TabListableInterface> getForModel(EventModel eventModel) {
        @SuppressWarnings("unchecked")
        final List<TabFragment.TabListableInterface> res = eventModel.getSummaryModel().jerseyList == null ? Collections.<TabFragment.TabListableInterface>emptyList() : eventModel.getSummaryModel().jerseyList;
        return res;
    }
}
