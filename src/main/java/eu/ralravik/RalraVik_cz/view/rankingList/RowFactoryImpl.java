/*
 * Creates the ranking list's convert view managers, building each owned one on first request and
 * caching it, while the delimiter and empty-list managers come from the standings RowFactory
 * passed in. Every owned manager combines a filler, a view holder factory keyed by holder class
 * and an inflater for one layout. The Sport decides, through a ParticipantPageEnableResolver,
 * which one-participant rows get a pressable background, and the list header fills its date
 * through a server-time Calendar kept for all fills.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.ranking.ParticipantPageEnableResolverImpl;
import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingRow;

import java.util.Calendar;

public class RowFactoryImpl implements RowFactory {

    /**
     * Managers this factory does not build itself are taken from here.
     */
    private final eu.ralravik.RalraVik_cz.view.standings.RowFactory standingsRowFactory;

    /**
     * Read once, when the one-participant manager is first built.
     */
    private final Sport sport;

    /**
     * Each cached manager stays null until its getter first runs.
     */
    private ConvertViewManager<RankingRow> rowOneParticipantConvertView;
    private ConvertViewManager<RankingRow> rowTwoParticipantsConvertView;
    private ConvertViewManager<String> rowHeaderConvertView;
    private ConvertViewManager<Ranking> headerConvertView;

    public RowFactoryImpl(eu.ralravik.RalraVik_cz.view.standings.RowFactory standingsRowFactory, Sport sport) {
        this.standingsRowFactory = standingsRowFactory;
        this.sport = sport;
    }

    @Override
    public ConvertViewManager<RankingRow> getRowOneParticipantConvertView() {
        // Built only once; every later call returns this same manager.
        if (rowOneParticipantConvertView == null) {
            InflaterViewFactory icvmFactory = new InflaterViewFactory(R.layout.ranking_list_item);
            ViewHolderFiller<RowItemViewHolder, RankingRow> filler =
                    new ParticipantFillerImpl(new DefaultItemFiller(), new ParticipantPageEnableResolverImpl(sport.participantPageEnabled()));

            ClassViewHolderFactory factory =
                    new ClassViewHolderFactory<>(RowItemViewHolder.class);
            rowOneParticipantConvertView =
                    new ConvertViewManagerImpl<>(filler, factory, icvmFactory);
        }

        return rowOneParticipantConvertView;
    }

    @Override
    public ConvertViewManager<RankingRow> getRowTwoParticipantsConvertView() {
        if (rowTwoParticipantsConvertView == null) {
            // Uses the two-participant layout and holder and fills them with
            // TwoParticipantsFillerImpl, which shares DefaultItemFiller's rank and result logic.
            InflaterViewFactory icvmFactory = new InflaterViewFactory(R.layout.ranking_list_item_two_participants);
            TwoParticipantsFillerImpl filler =
                    new TwoParticipantsFillerImpl(new DefaultItemFiller());

            ClassViewHolderFactory factory =
                    new ClassViewHolderFactory<>(RowItemTwoParticipantsViewHolder.class);
            rowTwoParticipantsConvertView =
                    new ConvertViewManagerImpl<>(filler, factory, icvmFactory);
        }

        return rowTwoParticipantsConvertView;
    }

    @Override
    public ConvertViewManager<Void> getDelimiter() {
        // Delegated, not cached, so each call asks the standings factory.
        return standingsRowFactory.getDelimiter();
    }

    @Override
    public ConvertViewManager<String> getRowHeaderConvertView() {
        if (rowHeaderConvertView == null) {
            // Section headers take a String and use this package's HeaderViewHolder, unlike the
            // list header below.
            InflaterViewFactory icvmFactory = new InflaterViewFactory(R.layout.ranking_list_header);
            HeaderFillerImpl filler =
                    new HeaderFillerImpl();

            ClassViewHolderFactory factory =
                    new ClassViewHolderFactory<>(HeaderViewHolder.class);
            rowHeaderConvertView =
                    new ConvertViewManagerImpl<>(filler, factory, icvmFactory);
        }

        return rowHeaderConvertView;
    }

    @Override
    public ConvertViewManager<String> getEmptyListConvertView() {
        // Also delegated to the standings factory on each call.
        return standingsRowFactory.getEmptyListConvertView();
    }

    @Override
    public ConvertViewManager<Ranking> getHeaderListConvertView() {
        if (headerConvertView == null) {
            // The list header reuses the standings HeaderViewHolder type with this package's
            // HeaderHolderFiller.
            InflaterViewFactory icvmFactory = new InflaterViewFactory(R.layout.fragment_standing_country_header_layout);
            // The calendar obtained here is kept by the filler and used for every later header
            // fill.
            final Calendar calendar = ServerTimeCalendar.getInstance();
            ViewHolderFiller<eu.ralravik.RalraVik_cz.view.standings.HeaderViewHolder, Ranking> filler =
                    new HeaderHolderFiller(calendar);
            ClassViewHolderFactory factory =
                    new ClassViewHolderFactory<>(eu.ralravik.RalraVik_cz.view.standings.HeaderViewHolder.class);
            headerConvertView =
                    new ConvertViewManagerImpl<>(filler, factory, icvmFactory);
        }

        return headerConvertView;
    }
}
