/*
 * Builds the sections of an event summary list from an event model. setData stores the detail tab,
 * model, tab filter and entity, and picks the league's extra-data part; each getter then reads its
 * section from the model's summary or TV data. Missing sources become empty lists, so callers can
 * join sections without null checks. The two betting getters share a rule that keeps the live bet
 * button on one bookmaker row at most. After recycle, getters that read the model fail until
 * setData is called again.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.scratch.PlayersGroupImpl;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.view.border.BorderFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.scratch.list.EventScratchProvider;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.view.event.detail.summary.EventSummaryItemsProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class providing data-parts of event summary.
 */
public class EventSummaryItemsProviderImpl implements EventSummaryItemsProvider<TabFragment.TabListableInterface> {
    private EventEntity eventEntity;
    private EventEntity.DetailTabs detailTab;
    private EventModel model;
    private Tab tab;
    private EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart; // based on league dependency config

    public void setData(EventEntity.DetailTabs detailTab, EventModel model, Tab tab, EventEntity eventEntity){
        this.detailTab = detailTab;
        this.model = model;
        this.tab = tab;
        this.eventEntity = eventEntity;

        DependencyConfig dependencyConfig = DependencyConfig.forLeague(model.league);
        EventSummaryParts eventSummaryParts = Dependency.getForConfig(dependencyConfig).getEventSummaryParts();
        // The part comes from the league's dependency config and may be null, which
        // getExtraEventData treats as no extra rows.
        extraEventDataPart = eventSummaryParts.getExtraEventDataPart();

    }
    /**
     * Call in order to clear service from data
     */
    public void recycle(){
        this.eventEntity = null;
        this.detailTab = null;
        this.model = null;
        this.tab = null;
        extraEventDataPart = null;
    }

    @Override
    public TabFragment.TabListableInterface getDelimiter() {
        return BorderFactory.makeTabListableInterface();
    }

    @Override
    public TabFragment.TabListableInterface getDelimiterThin() {
        return BorderFactory.makeTabListableInterfaceThin();
    }

    @Override
    public boolean isDelimiter(TabFragment.TabListableInterface one) {
        // Only the view type is compared, so any row typed ROW_DELIMITER counts, whether or not it
        // came from getDelimiter.
        return one.getViewType() == TabFragment.TabListableInterface.ViewType.ROW_DELIMITER;
    }


    @Override
    public TabFragment.TabListableInterface getNoDataMessage() {
        // Relies on setData having stored the entity and detail tab; the entity chooses the
        // placeholder row for that tab.
        return eventEntity.getNoDataRowForTab(detailTab);

    }

    @SuppressWarnings("unchecked")
    @Override
    public List<TabFragment.TabListableInterface> getScratch() {
        // Without a scratch provider the section is empty; otherwise the provider groups sure and
        // then unsure missing players, with no delimiter around the whole list.
        return (List<TabFragment.TabListableInterface>) (model.eventScratchProvider == null ?
                Collections.emptyList() :
                model.eventScratchProvider.makeGroupedList(
                        EventScratchProvider.OuterDelimiter.DELIMITER_NONE,
                        PlayersGroupImpl.SURE_MISSING_PLAYERS, PlayersGroupImpl.UNSURE_MISSING_PLAYERS));
    }


    @Override
    public List<TabFragment.TabListableInterface> getEventBaseData() {
        // A fresh list is built on each call, so callers may add to it without touching the model.
        final List<TabFragment.TabListableInterface> data = new ArrayList<>();
        // load base data filtered according to Tab if tabIndexedDataList is available
        if (model.getSummaryModel().tabIndexedDataList != null && tab != null) {
            if (model.getSummaryModel().tabIndexedDataList.containsKey(tab)) {
                data.add(model.getSummaryModel().tabIndexedDataList.get(tab));
            }
        } else {
            // load base data as all rows
            if (model.getSummaryModel().dataList != null) {
                data.addAll(model.getSummaryModel().dataList);
            }
        }
        return data;
    }

    @Override
    public List<TabFragment.TabListableInterface> getTeamMembers() {
        // Unlike the betting and base-data sections, a present team-member list is returned as the
        // model's own list, not a copy.
        @SuppressWarnings("unchecked")
        final List<TabFragment.TabListableInterface> res = model.getSummaryModel().teamMembers == null ? Collections.<TabFragment.TabListableInterface>emptyList() : model.getSummaryModel().teamMembers;
        return res;
    }

    @Override
    public List<TabFragment.TabListableInterface> getLiveBettingSection() {
        final List<TabFragment.TabListableInterface> res = new ArrayList<>();
        final BookmakerRow liveBookmakerInfo = model.getSummaryModel().liveBookmakerInfo;
        // The live row needs all three conditions; its button flag is reset from the model on
        // every call, so this getter also changes the row object.
        if (liveBookmakerInfo != null && liveBookmakerInfo.showBookmaker() && model.showLiveBetting()) {
            res.add(liveBookmakerInfo);
            liveBookmakerInfo.setHasLiveBetButton(model.showLiveBettingButton());
        }
        return res;
    }

    /**
     * Helper method to detect if livebetting outlinks are provided in live-odds feed
     *
     * @return true - if livebetting outlinks are provided in live-odds feed
     */
    private boolean hasLiveOddsLiveBetButton() {
        // Repeats the live-section conditions plus the button flag, telling getBettingSection
        // whether the live row already carries the button.
        final BookmakerRow liveBookmakerInfo = model.getSummaryModel().liveBookmakerInfo;
        return liveBookmakerInfo != null && liveBookmakerInfo.showBookmaker() && model.showLiveBetting()
                && model.showLiveBettingButton();
    }

    @Override
    public List<TabFragment.TabListableInterface> getBettingSection() {
        final List<TabFragment.TabListableInterface> res = new ArrayList<>();

        final BookmakerRow bookmakerInfo = model.getSummaryModel().bookmakerInfo;
        if (bookmakerInfo != null && bookmakerInfo.showBookmaker()) {
            // Example: if the live row is shown with a button, this row gets false; if no live row
            // is shown, it takes showLiveBettingButton, so the two rows never both carry the
            // button.
            res.add(bookmakerInfo);
            // set livebetting enabled only if there is no livebetting outlink in live-odds feed
            bookmakerInfo.setHasLiveBetButton(!hasLiveOddsLiveBetButton() && model.showLiveBettingButton());
        }
        return res;
    }

    @Override
    public List<TabFragment.TabListableInterface> getBroadcasting() {
        // A non-empty TV list is copied into a new ArrayList, while a null or empty one gives the
        // shared immutable empty list.
        return model.getTvModel().dataList == null || model.getTvModel().dataList.isEmpty() ?
                Collections.<TabFragment.TabListableInterface>emptyList() : new ArrayList<TabFragment.TabListableInterface>(model.getTvModel().dataList);
    }

    @Override
    public List<TabFragment.TabListableInterface> getExtraEventData() {
        // A null part, as left by recycle or by a league config without one, yields no extra rows.
        return extraEventDataPart == null ? Collections.<TabFragment.TabListableInterface>emptyList() : extraEventDataPart.getForModel(model);
    }
}
