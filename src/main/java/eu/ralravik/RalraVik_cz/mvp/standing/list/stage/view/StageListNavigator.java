/*
 * Handles a tap in the stage list. A StandingStageModelImpl point opens the league page for that
 * stage's table stage id on a new fragment stack. Any other point is ignored, and requestCode is
 * unused.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.javalib.data.standingsList.StandingStageModel;
import eu.ralravik.javalib.data.standingsList.StandingStageModelImpl;
import eu.ralravik.javalib.navigation.Navigator;

public class StageListNavigator implements Navigator {

    private final int sportId;
    private final FragmentNavigator fragmentNavigator;

    public StageListNavigator(int sportId,
                               FragmentNavigator fragmentNavigator) {
        this.sportId = sportId;
        this.fragmentNavigator = fragmentNavigator;
    }

    @Override
    public void goTo(Object point, int requestCode) {
        if (point instanceof StandingStageModelImpl) {
            final StandingStageModel standing = (StandingStageModel) point;

            standing.getLeague().getId();
            // The table stage id alone drives both the page arguments and the page tag. For
            // example, stage id "abc" goes to LeaguePageFragment.makeArguments(sportId, "abc") and
            // to getTag("abc").
            final String stageId = standing.getTableStageId();

            final Bundle args = LeaguePageFragment.makeArguments(sportId, stageId);

            fragmentNavigator.addToNewStack(
                    LeaguePageFragment.class,
                    LeaguePageFragment.getTag(stageId),
                    args
            );

        }
    }
}
