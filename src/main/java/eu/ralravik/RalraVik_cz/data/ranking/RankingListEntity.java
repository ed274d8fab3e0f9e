package eu.ralravik.RalraVik_cz.data.ranking;

import eu.ralravik.RalraVik_cz.mvp.view.list.DataProvider;

/**
 * The rows of a ranking list and the title of its action bar.
 */
public class RankingListEntity {

    private final DataProvider dataProvider;
    private final String actionBarTitle;

    public RankingListEntity(DataProvider dataProvider, String actionBarTitle) {
        this.dataProvider = dataProvider;
        this.actionBarTitle = actionBarTitle;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public String getActionBarTitle() {
        return actionBarTitle;
    }
}
