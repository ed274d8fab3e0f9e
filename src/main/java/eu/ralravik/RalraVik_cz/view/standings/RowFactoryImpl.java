/*
 * Builds and caches the ConvertViewManagers for the standings list. On first call, each getter
 * assembles its manager from three parts: an InflaterViewFactory for the layout, a
 * ClassViewHolderFactory for the holder class, and a filler that copies model data into the
 * holder. Later calls return the same instance. The top-league row manager is wrapped so that each
 * StandingModel is first mapped to the RowModel its filler expects. The delimiter is not cached
 * here; it is taken from the EventListBorder passed in.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.border.EventListBorder;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.javalib.data.standingsList.StandingCountryModel;
import eu.ralravik.javalib.data.standingsList.StandingModel;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;

public class RowFactoryImpl implements RowFactory {

    /**
     * Source of the delimiter; getDelimiter asks it on every call.
     */
    private final EventListBorder eventListBorder;
    /**
     * Each manager field stays null until its getter first runs.
     */
    private ConvertViewManager<String> emptyListConvertView;
    private ConvertViewManager<String> headerListConvertView;
    private ConvertViewManager<String> topHeaderListConvertView;
    private ConvertViewManager<StandingCountryModel> listCountryRowConvertView;
    private ConvertViewManager<RankingModel> listRankingRowConvertView;
    private ConvertViewManager<StandingModel> listRowTopLeaguesConvertView;

    public RowFactoryImpl(EventListBorder eventListBorder) {
        this.eventListBorder = eventListBorder;
    }

    @Override
    public ConvertViewManager<String> getEmptyListConvertView() {
        // The first call builds the manager; every later call returns the cached one.
        if(emptyListConvertView==null) {
            InflaterViewFactory nvf = new InflaterViewFactory(R.layout.fragment_event_list_empty_layout);
            EmptyMsgHolderFiller vhf = new EmptyMsgHolderFiller();
            ClassViewHolderFactory vhfa = new ClassViewHolderFactory<>(EmptyMsgViewHolder.class);
            emptyListConvertView = new ConvertViewManagerImpl<>(vhf, vhfa, nvf);
        }
        return emptyListConvertView;
    }

    @Override
    public ConvertViewManager<String> getHeaderListConvertView() {
        // Plain and top headers share one layout and holder class; only the flag passed to
        // makeHeaderConvertView differs, and it picks the background.
        if(headerListConvertView==null) {
            headerListConvertView = makeHeaderConvertView(false);
        }
        return headerListConvertView;
    }

    @Override
    public ConvertViewManager<String> getTopHeaderListConvertView() {
        if(topHeaderListConvertView==null) {
            topHeaderListConvertView = makeHeaderConvertView(true);
        }
        return topHeaderListConvertView;
    }

    @Override
    public ConvertViewManager<StandingCountryModel> getCountryRowConvertView() {
        if(listCountryRowConvertView==null) {
            // Country rows use the same layout and RowViewHolder as top-league rows;
            // CountryRowFiller hides the league label that top-league rows may show.
            InflaterViewFactory nvf = new InflaterViewFactory(R.layout.fragment_standing_country_row);
            CountryRowFiller vhf = new CountryRowFiller();
            ClassViewHolderFactory vhfa = new ClassViewHolderFactory<>(RowViewHolder.class);
            listCountryRowConvertView = new ConvertViewManagerImpl<>(vhf, vhfa, nvf);
        }
        return listCountryRowConvertView;
    }

    @Override
    public ConvertViewManager<StandingModel> getListRowTopLeaguesConvertView() {
        if(listRowTopLeaguesConvertView==null) {
            listRowTopLeaguesConvertView = makeTopLeaguesRowConvertView();
        }
        return listRowTopLeaguesConvertView;
    }
    @Override
    public ConvertViewManager<RankingModel> getListRankingRowConvertView() {
        if(listRankingRowConvertView==null) {
            listRankingRowConvertView = makeRankingRowConvertView();
        }
        return listRankingRowConvertView;
    }

    /**
     * The inner manager fills RowViewHolder from RowModel. ModelTransformConvertViewManager runs
     * RowModelTransformer on each StandingModel first, so callers pass StandingModel directly.
     */
    private ConvertViewManager<StandingModel> makeTopLeaguesRowConvertView() {
        InflaterViewFactory viewFactory = new InflaterViewFactory(R.layout.fragment_standing_country_row);
        TopLeagueRowFiller vhf = new TopLeagueRowFiller();
        ClassViewHolderFactory vhfa = new ClassViewHolderFactory<>(RowViewHolder.class);
        ConvertViewManagerImpl cvm = new ConvertViewManagerImpl<>(vhf, vhfa, viewFactory);
        RowModelTransformer mapper = new RowModelTransformer();
        return new ModelTransformConvertViewManager<>(mapper, cvm);
    }

    /**
     * Returns a new manager on each call; the two header getters cache the results, so each style
     * is built once.
     */
    private ConvertViewManager<String> makeHeaderConvertView(boolean isTopLeague) {
        InflaterViewFactory nvf;
        HeaderHolderFiller vhf;
        ClassViewHolderFactory vhfa;
        nvf = new InflaterViewFactory(R.layout.fragment_standing_country_header_layout);
        vhf = new HeaderHolderFiller(isTopLeague);
        vhfa = new ClassViewHolderFactory<>(HeaderViewHolder.class);
        return new ConvertViewManagerImpl<>(vhf, vhfa, nvf);
    }

    /**
     * Ranking rows have their own layout and a holder with only the country-name view.
     */
    private ConvertViewManager<RankingModel> makeRankingRowConvertView() {
        InflaterViewFactory viewFactory = new InflaterViewFactory(R.layout.fragment_standing_ranking_row);
        RankingRowHolderFiller vhf = new RankingRowHolderFiller();
        ClassViewHolderFactory vhfa = new ClassViewHolderFactory<>(RankingRowViewHolder.class);
        return new ConvertViewManagerImpl<>(vhf, vhfa, viewFactory);
    }

    @Override
    public ConvertViewManager<Void> getDelimiter() {
        return eventListBorder.getForRowThin();
    }
}
