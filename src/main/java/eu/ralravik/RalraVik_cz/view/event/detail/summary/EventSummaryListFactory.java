/*
 * Builds the summary tab's rows by handing a shared items builder two things: a fresh provider
 * loaded with the tab, event model, menu tab and entity, and a list model that answers the
 * builder's state questions from the event model.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.view.event.detail.summary.EventSummaryItemsBuilder;
import eu.ralravik.javalib.view.event.detail.summary.EventSummaryListModel;

import java.util.List;

/**
 * Builds the rows of the summary tab: incidents, extra sport data, team members, betting, TV and
 * missing players, as the event's state allows.
 */
public class EventSummaryListFactory {

    private static final EventSummaryItemsBuilder builder = new EventSummaryItemsBuilder();

    public static List<TabFragment.TabListableInterface> makeFor(final EventModel model, EventEntity entity, EventEntity.DetailTabs detailTab, Tab menuTab) {
        // A new provider per call, so data set for one build never leaks into another.
        EventSummaryItemsProviderImpl provider = new EventSummaryItemsProviderImpl();
        provider.setData(detailTab, model, menuTab, entity);
        try {
            return builder.build(new EventSummaryListModel() {
                @Override
                public boolean isFinished() {
                    return model.isFinished();
                }

                @Override
                public boolean isScheduled() {
                    return model.isScheduled();
                }

                @Override
                public boolean isBroadcastingEnabled() {
                    // Only a null TV data list turns broadcasting off; an empty but present list
                    // still counts as enabled.
                    return model.getTvModel().dataList != null;
                }
            }, provider);
        } finally {
            // In finally, so the provider is recycled even when building throws.
            provider.recycle();
        }
    }
}
