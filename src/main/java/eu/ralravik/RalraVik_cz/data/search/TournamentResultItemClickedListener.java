/*
 * Opens a tournament search result. With exactly one stage it goes straight to that stage's league
 * page. Otherwise it opens the stages page for the tournament id.
 */
package eu.ralravik.RalraVik_cz.data.search;

import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;

class TournamentResultItemClickedListener implements SearchResultItemClickedListener<TournamentResultItemModel> {
    @Override
    public void onClicked(TournamentResultItemModel resultModel, Navigator navigator) {
        String[] tournamentStageIds = resultModel.getTournamentStageIds();
        // Zero stages also take the else branch, so tournamentStageIds[0] is read only when the
        // array has exactly one element.
        if (tournamentStageIds.length == 1) {
            // navigate to tournament page
            navigator.showLeaguePage(resultModel.getSportId(), tournamentStageIds[0]);
        } else {
            navigator.showLeagueStagesPage(resultModel.getSportId(), resultModel.getTournamentId());
        }
    }
}
