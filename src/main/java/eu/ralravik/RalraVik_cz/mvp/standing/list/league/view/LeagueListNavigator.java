/*
 * Handles a tap in the league list. A standing model with several stages opens a stage list on the
 * current fragment stack. One with fewer stages opens the first stage's league page on a new
 * stack. Any point that is not a StandingModelImpl is ignored, and requestCode is not used.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.league.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.javalib.data.standingsList.StandingModel;
import eu.ralravik.javalib.data.standingsList.StandingModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingStageModel;
import eu.ralravik.javalib.navigation.Navigator;

public class LeagueListNavigator implements Navigator {

    private final int sportId;
    private final FragmentNavigator fragmentNavigator;

    public LeagueListNavigator(int sportId,
                               FragmentNavigator fragmentNavigator) {
        this.sportId = sportId;
        this.fragmentNavigator = fragmentNavigator;
    }

    @Override
    public void goTo(Object point, int requestCode) {
        if (point instanceof StandingModelImpl) {

            final StandingModel standing = (StandingModel) point;

            // Two or more stages need a choice first; for example, a league with 3 stages pushes
            // StageListFragment, tagged and configured by sport and league id, onto the current
            // stack.
            if (standing.getStages().size() >= 2) {
                Kocka.log("StandingCountryFragment adding StandingLeaguesFragment for stages");

                final Bundle sArgs = StageListFragment.makeArguments(
                        sportId, standing.getLeague().getId());

                final Bundle args = StackFragment.makeArguments(
                        StageListFragment.class,
                        StageListFragment.makeTag(
                                sportId,
                                standing.getLeague().getId()
                        ),
                        sArgs
                );

                fragmentNavigator.addToCurrentStack(args);
            } else {
                // With fewer than two stages, the first stage's table stage id selects the league
                // page, which opens on a new stack rather than the current one.
                final String stageId = ((StandingStageModel) standing.getStages().get(0)).getTableStageId();
                final Bundle tabArgs = LeaguePageFragment.makeArguments(sportId, stageId);

                fragmentNavigator.addToNewStack(
                        LeaguePageFragment.class,
                        LeaguePageFragment.getTag(stageId),
                        tabArgs
                );
            }
        }
    }
}
