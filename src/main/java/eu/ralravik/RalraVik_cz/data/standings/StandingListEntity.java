/*
 * Turns the stored leagues and rankings into one flat, typed row list for a standings menu. The
 * sections come in this order: rankings, then favourite (top) leagues, then one row per country
 * under first-letter headers, or a single empty message if nothing was added. Setters replace the
 * two stored lists. All public methods synchronize on this object, so a build never sees a
 * half-replaced list.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.mvp.view.list.DataProvider;
import eu.ralravik.RalraVik_cz.mvp.view.list.DataProviderBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.list.DataProviderBuilderFactory;
import eu.ralravik.RalraVik_cz.view.standings.RowFactory;
import eu.ralravik.javalib.data.standingsList.StandingCountryModel;
import eu.ralravik.javalib.data.standingsList.StandingModel;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandingListEntity {
    /**
     * Row type codes passed as the last argument of each addItem call, telling the list which kind
     * of row it is.
     */
    static final int DELIMITER = 1; // row type model null
    static final int TOP_LEAGUE_ROW = 2;
    static final int TOP_LEAGUE_HEADER = 3;
    static final int HEADER = 4; // row type, text is header name
    static final int RANKING_ROW = 5;
    static final int EMPTY_MSG = 6;
    static final int ROW = 7;

    private final List<StandingModel> leagues = new ArrayList<>();
    private final List<RankingModel> rankingModels = new ArrayList<>();

    private final RowFactory rowFactory;
    private final DataProviderBuilderFactory dataProviderBuilderFactory;
    public StandingListEntity(RowFactory rowFactory, DataProviderBuilderFactory dataProviderBuilderFactory) {
        this.rowFactory = rowFactory;
        this.dataProviderBuilderFactory = dataProviderBuilderFactory;
    }

    /**
     * Clears the list and copies the elements in, so later changes to the caller's list do not
     * reach this object.
     */
    public synchronized void setLeagues(List<StandingModel> leagues) {
        this.leagues.clear();
        this.leagues.addAll(leagues);
    }

    public synchronized void setRankingModels(List<RankingModel> rankingModels) {
        this.rankingModels.clear();
        this.rankingModels.addAll(rankingModels);
    }

    /**
     * Returns a new list, empty when no league matches the country.
     */
    public synchronized ArrayList<StandingModel> getStandingModelsByCountryId(int countryId) {
        ArrayList<StandingModel> standingModels = new ArrayList<>();
        for (StandingModel standingModel : leagues) {
            if (countryId == standingModel.getCountry().getCountryId()) {
                standingModels.add(standingModel);
            }
        }
        return standingModels;
    }

    /**
     * Returns the first league whose id matches, or null if none does. A null leagueId throws.
     */
    public synchronized StandingModel getStandingModelsByLeagueId(String leagueId) {
        StandingModel standingModels = null;
        for (StandingModel standingModel : leagues) {
            if (leagueId.equals(standingModel.getLeague().getId())) {
                standingModels = standingModel;
                break;
            }
        }
        return standingModels;
    }

    public synchronized DataProvider makeDataProvider() {
        DataProviderBuilder builder = dataProviderBuilderFactory.make();
        ArrayList<StandingModel> topLeagues = new ArrayList<>();
        ArrayList<StandingModel> items = new ArrayList<>();
        HashMap<Integer, StandingCountryModel> hashIds = new HashMap<>();
        // A league can land in both lists. Top leagues are all kept, but a country row keeps only
        // the first league seen for that country, and countries without a name are skipped.
        // Example: CZ-1 (top), CZ-2, DE-1 gives topLeagues [CZ-1] and items [CZ-1, DE-1].
        for (StandingModel model : leagues) {
            if (model.getLeague().isTopLeague()) {
                topLeagues.add(model);
            }
            if (model.getCountry().getCountryName() != null) {
                int countryId = model.getCountry().getCountryId();
                StandingCountryModel obj = hashIds.get(countryId);
                if (obj == null) {
                    hashIds.put(countryId, model.getCountry());
                    items.add(model);
                }
            }

        }
        // Each flag is true when another section follows. The section's last row then gets no
        // delimiter, because the next header already separates them.
        addRankings(builder, !topLeagues.isEmpty() || !items.isEmpty());
        addTopLeagueItems(builder, !items.isEmpty(), topLeagues);
        addItems(builder,items);

        // The empty message appears only when all three sections produced no rows.
        if (builder.isEmpty())
            builder.addItem( Translate.get("TRANS_STANDINGS_NOT_FOR_THIS_SPORT"),rowFactory.getEmptyListConvertView(), false, EMPTY_MSG);

        return builder.build();
    }

    private void addRankings(DataProviderBuilder builder, boolean isLastWithoutDelimiter) {
        if (!rankingModels.isEmpty()) {
            builder.addItem(Translate.get("TRANS_RANKINGS"),rowFactory.getHeaderListConvertView(), true, HEADER);
            int count = rankingModels.size();
            for (int i = 0; i < count; i++) {
                RankingModel model = rankingModels.get(i);
                if (i == count - 1 && isLastWithoutDelimiter){
                    builder.addItem(model, rowFactory.getListRankingRowConvertView(), false, RANKING_ROW);
                } else {
                    builder.addItem(model, rowFactory.getListRankingRowConvertView(), false, RANKING_ROW);
                    builder.addItem(null, rowFactory.getDelimiter(), false, DELIMITER);
                }
            }
        }
    }

    /**
     * Adds a header per letter and a delimiter after each country row, except the last row of a
     * letter group that is not the overall last. Example with A:[Austria, Albania], B:[Belgium]:
     * Austria gets a delimiter, Albania does not, and Belgium, the third of three, does.
     */
    private void addItems(DataProviderBuilder builder, ArrayList<StandingModel> items) {
        int count = items.size();
        int countForChecking = 0;
        Map<String, List<StandingModel>> map = prepareItemsToLetterMap(items, count);
        for (String valueS : map.keySet()) {
            int c = map.get(valueS).size();
            builder.addItem(valueS,rowFactory.getHeaderListConvertView(), true, HEADER);
            for (int i = 0; i < c; i++) {
                countForChecking ++;
                StandingModel standingModel = map.get(valueS).get(i);
                if (i == c - 1 && count != countForChecking) {
                    builder.addItem(standingModel.getCountry(), rowFactory.getCountryRowConvertView(), false, ROW);
                } else {
                    builder.addItem(standingModel.getCountry(), rowFactory.getCountryRowConvertView(), false, ROW);
                    builder.addItem(null, rowFactory.getDelimiter(), false, DELIMITER);
                }
            }
        }
    }

    /**
     * The LinkedHashMap keeps letters in first-seen order. A new bucket opens the first time a
     * letter appears, and each item goes into the most recently opened bucket. The input order
     * therefore decides the grouping.
     */
    private Map<String, List<StandingModel>> prepareItemsToLetterMap(ArrayList<StandingModel> items, int count) {
        Map<String, List<StandingModel>> map = new LinkedHashMap<>();
        List<StandingModel> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            StandingModel obj = items.get(i);
            // Reads the first character of the country name, so an empty name would throw here.
            String h = Character.toString(obj.getCountry().getCountryName().charAt(0));
            if (!map.containsKey(h)) {
                list = new ArrayList<>();
                map.put(h, list);
            }
            list.add(obj);
        }
        return map;
    }

    /**
     * Lists top leagues under the favourite-competitions header, using the same delimiter rule as
     * the rankings section.
     */
    private void addTopLeagueItems(DataProviderBuilder builder, boolean isLastWithoutDelimiter, ArrayList<StandingModel> list) {
        if (!list.isEmpty()){
            builder.addItem(Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS"),rowFactory.getTopHeaderListConvertView() , true, TOP_LEAGUE_HEADER);
            int count =list.size();
            for (int i = 0; i < count ; i++) {
                StandingModel model = list.get(i);
                if (isLastWithoutDelimiter && i == count - 1) {
                    builder.addItem(model, rowFactory.getListRowTopLeaguesConvertView(), false, TOP_LEAGUE_ROW);
                } else {
                    builder.addItem(model, rowFactory.getListRowTopLeaguesConvertView(), false, TOP_LEAGUE_ROW);
                    builder.addItem(null, rowFactory.getDelimiter(), false,DELIMITER);
                }
            }
        }
    }

}
