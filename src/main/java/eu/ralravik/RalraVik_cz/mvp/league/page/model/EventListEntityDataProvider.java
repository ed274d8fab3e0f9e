/*
 * Turns the event list set through setEventListEntity into rows for one league page section. Each
 * event of the list's data provider becomes a wrapped row, and a ShowMoreRow closes the section
 * when another page exists. ContentViewOnItemClickListener looks for that row to ask for the next
 * page.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.League.page.EventList;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettingsImpl;
import eu.ralravik.RalraVik_cz.data.participant.WrapperTabListable;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.showMore.ShowMoreViewModel;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfig;
import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of a results or fixtures section: the loaded events, and a show-more row when a further
 * page exists. The section has no sub tabs.
 */
public class EventListEntityDataProvider implements LeaguePageMenuDataProvider.SectionDataProvider<List<? extends ViewFiller.ViewFill>> {

    private EventList eventList;

    public void setEventListEntity(EventList eventList) {
        this.eventList = eventList;
    }

    @Override
    public List<? extends ViewFiller.ViewFill> getDataForTab(Tab tab) {
        List<TabFragment.TabListableInterface> rows = new ArrayList<>();
        // Before any list is set, the section is an empty list rather than a failure.
        if (eventList == null) {
            return rows;
        }
        EventListDataProviderSettingsImpl settings = new EventListDataProviderSettingsImpl.Builder()
                .setEmptyMessage(Translate.get("TRANS_MATCH_LIST_NOT_FOUND"))
                .setSubheaderDisabled(true)
                .setIgnorePopular(true)
                .build();
        EventListAdapter.DataProvider dataProvider = eventList.getEventListEntity().getEventListDataProvider(settings);
        // Each row holds the shared provider plus its index. For example, a provider counting 5
        // events with hasMore true gives rows for indexes 0 to 4 and a sixth, show-more row.
        for (int i = 0; i < dataProvider.count(); i++) {
            rows.add(new WrapperTabListable(dataProvider, i));
        }
        if (eventList.hasMore()) {
            // Added after every event row, so the show-more row always ends the section.
            rows.add(new ShowMoreRow());
        }
        return rows;
    }

    @Override
    public HashMap<TabSchemeItem.Id, TabConfig> getMenuTabs(Tab tab) {
        return new HashMap<>();
    }

    /**
     * Last row of a section with more pages; a click on it loads the next page.
     */
    public static class ShowMoreRow implements TabFragment.TabListableInterface {

        private final ShowMoreViewModel viewModel = new ShowMoreViewModel();

        ShowMoreRow() {
            // Marked as last in the data list because it is only ever appended at the end.
            viewModel.setIsLastInDataList(true);
        }

        @Override
        public android.view.View fillView(TabFragment.DetailTabSettings settings) {
            return viewModel.getView(settings);
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            return viewModel;
        }

        @Override
        public ViewType getViewType() {
            return ViewType.DEFAULT;
        }
    }
}
