/*
 * Turns a tapped ranking into a ranking list fragment opened on a new stack.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.country.view;

import eu.ralravik.RalraVik_cz.mvp.ranking.view.RankingListFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;
import eu.ralravik.javalib.navigation.Navigator;

/**
 * Opens the ranking list of a tapped ranking in a new stack. Other points and requestCode are
 * ignored.
 */
public class RankingListNavigator implements Navigator {

    private final FragmentNavigator fragmentNavigator;

    public RankingListNavigator(FragmentNavigator fragmentNavigator) {
        this.fragmentNavigator = fragmentNavigator;
    }

    @Override
    public void goTo(Object point, int requestCode) {
        if (point instanceof RankingModel) {
            final RankingModel ranking = (RankingModel) point;
            // The tag comes from the ranking id, one per ranking, and the arguments take the sport
            // id from the ranking itself, not from the screen that opened it.
            fragmentNavigator.addToNewStack(
                    RankingListFragment.class,
                    RankingListFragment.makeTag(ranking.getId()),
                    RankingListFragment.makeArguments(ranking.getSportId(), ranking.getId())
            );
        }
    }
}
