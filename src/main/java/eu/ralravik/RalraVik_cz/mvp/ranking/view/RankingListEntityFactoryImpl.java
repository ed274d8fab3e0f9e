/*
 * Turns a RankingList into a RankingListEntity whose DataProvider holds a flat sequence of typed
 * items for a sticky-header list. For each ranking that has rows it adds a header item carrying
 * the Ranking, then a ranking header with the result label, then each row, with delimiters between
 * them. If nothing was added, either because the list was null or because no ranking had rows, a
 * translated no-results item and a delimiter are added instead. Items go to the builder in display
 * order, so the order of these calls is the order shown on screen.
 */
package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.list.DataProvider;
import eu.ralravik.RalraVik_cz.mvp.view.list.DataProviderBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.list.DataProviderBuilderFactory;
import eu.ralravik.RalraVik_cz.view.rankingList.RowFactory;
import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.RankingRow;

public class RankingListEntityFactoryImpl implements RankingListEntityFactory {

    /**
     * View type codes tagged onto each added item, one per kind of entry, so that each item can be
     * matched to its layout.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_RANKING_HEADER = 2;
    public static final int VIEW_TYPE_ROW = 3;
    public static final int VIEW_TYPE_DELIMITER = 4;
    public static final int VIEW_TYPE_EMPTY_RESULTS = 5;

    private final DataProviderBuilderFactory dataProviderBuilderFactory;
    private final RowFactory rankingRowFactory;

    public RankingListEntityFactoryImpl(DataProviderBuilderFactory dataProviderBuilderFactory, RowFactory rankingRowFactory) {
        this.dataProviderBuilderFactory = dataProviderBuilderFactory;
        this.rankingRowFactory = rankingRowFactory;
    }

    @Override
    public RankingListEntity makeFor(RankingList rankingList) {
        // makeDataProvider accepts a null list, but getName is then called on it, so callers must
        // pass a non-null list.
        return new RankingListEntity(
                makeDataProvider(rankingList),
                rankingList.getName()
        );
    }

    private DataProvider makeDataProvider(RankingList rl) {
        DataProviderBuilder builder = dataProviderBuilderFactory.make();
        if (rl != null) {
            // The rankings list is indexed once per loop pass, and the index decides
            // hasNextRanking. For example, with 3 rankings only index 2 gets false, because 2 + 1
            // equals the size.
            int size = rl.getRankings().size();
            for (int i = 0; i < size; i++) {
                Ranking ranking = rl.getRankings().get(i);
                // Rankings with null or empty rows are skipped completely, so they get no header
                // of either kind.
                if (ranking.getRankigRows() != null && !ranking.getRankigRows().isEmpty()) {

                    addHeader(builder, ranking);
                    addRanking(builder, ranking, i + 1 != size);
                }
            }
        }
        // empty results
        if (builder.isEmpty()) {
            builder.addItem(
                    Translate.get("TRANS_SEARCH_NO_RESULTS"),
                    rankingRowFactory.getEmptyListConvertView(),
                    false,
                    VIEW_TYPE_EMPTY_RESULTS
            );

            builder.addItem(null, rankingRowFactory.getDelimiter(), false, VIEW_TYPE_DELIMITER);
        }


        return builder.build();
    }

    /**
     * Emits the result-label header, then one item per row, choosing the row layout from the
     * number of participants.
     */
    private void addRanking(DataProviderBuilder builder, Ranking r, boolean hasNextRanking) {

        addRankingHeader(builder, r.getResultLabel());
        int size = r.getRankigRows().size();
        for (int j = 0; j < size; j++) {
            RankingRow rr = r.getRankigRows().get(j);

            // A row with 0 or 1 participants uses the one-participant view, and a row with 2 or
            // more uses the two-participant view.
            builder.addItem(
                    rr,
                    rr.getParticipants().size() < 2
                            ? rankingRowFactory.getRowOneParticipantConvertView()
                            : rankingRowFactory.getRowTwoParticipantsConvertView(),
                    false,
                    VIEW_TYPE_ROW
            );

            // no delimiter after the last row when another ranking follows
            if (!(j + 1 == size && hasNextRanking)) {
                // For a 2-row ranking followed by another, the result is row, delimiter, row. For
                // the final ranking it is row, delimiter, row, delimiter.
                builder.addItem(null, rankingRowFactory.getDelimiter(), false, VIEW_TYPE_DELIMITER);
            }
        }


    }

    private void addRankingHeader(DataProviderBuilder builder, String label) {
        builder.addItem(
                label,
                rankingRowFactory.getRowHeaderConvertView(),
                false,
                VIEW_TYPE_RANKING_HEADER
        );

    }

    /**
     * The header carries the whole Ranking object and is the only item added with the boolean flag
     * set to true.
     */
    private void addHeader(DataProviderBuilder build, Ranking r) {
        build.addItem(
                r,
                rankingRowFactory.getHeaderListConvertView(),
                true,
                VIEW_TYPE_HEADER
        );
    }
}
