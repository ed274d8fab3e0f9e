/*
 * Collects participant and tournament search results and turns them into list rows. Each result is
 * wrapped in a SearchResultAdapterItem and stored twice: once in a MergingList keyed by sport,
 * seeded in the shared sorted sport order, and once in a plain list in arrival order.
 * getAdapterItems builds one of two views. For TOP_QUERY it shows a popular-searches header
 * followed by results in arrival order. Otherwise it shows a sport header before each sport's
 * results, or a no-results message when nothing was added. Both row kinds share one item filler
 * and one layout factory but use separate view holder classes.
 */
package eu.ralravik.RalraVik_cz.data.search;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.net.updater.SearchUpdater;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.MergingList;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.search.ParticipantResultItemFiller;
import eu.ralravik.RalraVik_cz.view.search.ParticipantResultItemHolder;
import eu.ralravik.RalraVik_cz.view.search.SearchResultItemFiller;
import eu.ralravik.RalraVik_cz.view.search.TournamentResultItemFiller;
import eu.ralravik.RalraVik_cz.view.search.TournamentResultItemHolder;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.javalib.data.search.ParticipantResultItemModel;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultListImpl implements SearchResultList {

    private final SearchUpdater.SearchType searchType;
    /**
     * Holds results keyed by sport for the grouped view.
     */
    private MergingList<Sport, SearchResultAdapterItem> results = new MergingList<>();
    /**
     * Keeps arrival order; read only for TOP_QUERY.
     */
    private List<SearchResultAdapterItem> resultsInOrder = new ArrayList<>();

    private SearchResultItemClickedListener<ParticipantResultItemModel> onClickToParticipantPage = new SearchResultItemClickedListener<ParticipantResultItemModel>() {
        @Override
        public void onClicked(ParticipantResultItemModel resultModel, Navigator navigator) {
            // Opens the participant page using the model's participant id and sport id.
            navigator.showParticipantPage(resultModel.getParticipantId(), resultModel.getSportId());
        }
    };
    private SearchResultItemClickedListener<TournamentResultItemModel> onClickToTournamentPage = new TournamentResultItemClickedListener();
    private ConvertViewManager<TournamentResultItemModel> tournamentConvertViewManager;
    private final ConvertViewManager<ParticipantResultItemModel> participantConvertViewManager;

    public SearchResultListImpl(SearchUpdater.SearchType searchType) {
        this.searchType = searchType;
        for (SportEntity entity : SportListEntity.getSharedInstance().getSortedSports()) {
            // Each sport is added with no result, in the shared sorted order, before any real
            // result arrives.
            results.add(entity.getSport(), null);
        }
        SearchResultItemFiller searchResultItemFiller = new SearchResultItemFiller();
        // One layout serves both participant and tournament rows; only the holder class and the
        // filler differ.
        InflaterViewFactory viewFactory = new InflaterViewFactory(R.layout.search_result_item_layout);
        ClassViewHolderFactory<ParticipantResultItemHolder> viewHolderFactory =
                new ClassViewHolderFactory<>(ParticipantResultItemHolder.class);
        participantConvertViewManager = new ConvertViewManagerImpl<>(new ParticipantResultItemFiller(searchResultItemFiller),
                viewHolderFactory, viewFactory);
        ClassViewHolderFactory<TournamentResultItemHolder> tournamentViewHolderFactory =
                new ClassViewHolderFactory<>(TournamentResultItemHolder.class);
        tournamentConvertViewManager = new ConvertViewManagerImpl<>(new TournamentResultItemFiller(searchResultItemFiller),
                tournamentViewHolderFactory, viewFactory);
    }

    public void addParticipantResultItem(ParticipantResultItemModel resultModel) {
        SearchResultAdapterItem<ParticipantResultItemModel> item = new SearchResultAdapterItem<>(
                participantConvertViewManager, resultModel, onClickToParticipantPage);
        // The sport key comes from the result's own sport id.
        results.add(Sports.getById(resultModel.getSportId()), item);
        resultsInOrder.add(item);
    }

    public void addTournamentResultItem(TournamentResultItemModel resultModel) {
        SearchResultAdapterItem<TournamentResultItemModel> item = new SearchResultAdapterItem<>(
                tournamentConvertViewManager, resultModel, onClickToTournamentPage);
        results.add(Sports.getById(resultModel.getSportId()), item);
        resultsInOrder.add(item);
    }

    @Override
    public List<DataAdapter.AdapterItem> getAdapterItems() {
        List<DataAdapter.AdapterItem> items = new ArrayList<>();
        // Top queries skip sport grouping and the no-results message, because the header is always
        // present.
        if (searchType == SearchUpdater.SearchType.TOP_QUERY) {
            items.add(new HeaderAdapterItem(2, Translate.get("TRANS_SEARCH_MOST_POPULAR_SEARCHES")));
            for (SearchResultAdapterItem result : resultsInOrder) {
                items.add(result);
            }
        } else {
            Sport lastSport = null;
            // Entries with an empty list add nothing, not even a header. A header is added only
            // when the sport changes between non-empty entries. Example: football with 2 items,
            // football with 1 item, then tennis with none gives one football header, three rows
            // and no tennis header.
            for (Map.Entry<Sport, List<SearchResultAdapterItem>> entry : results.entryList()) {
                List<SearchResultAdapterItem> resultItems = entry.getValue();
                if (!resultItems.isEmpty()) {
                    Sport sport = entry.getKey();
                    if (lastSport != sport) {
                        items.add(new SportAdapterItem(sport));
                        lastSport = sport;
                    }
                    for (SearchResultAdapterItem resultItem : resultItems) {
                        items.add(resultItem);
                    }
                }
            }
            // Reached only in the grouped branch, when no entry had any results.
            if (items.isEmpty()) {
                items.add(new SearchMsgAdapterItem(Translate.get("TRANS_SEARCH_NO_RESULTS")));
            }
        }
        return items;
    }
}
