/*
 * Turns a click in the league list into a fragment pushed onto the current stack, or into a day
 * change. goTo first uses requestCode and the clicked item's view type to find which tournament
 * template and first league, if any, was chosen. It then opens a league-stages screen if the sport
 * enables it and the template has several leagues. Otherwise it opens an event list, filtered to
 * the first league when one was chosen. The sport id and day fixed at construction go into every
 * fragment it opens.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListViewListableWrapper;
import eu.ralravik.RalraVik_cz.data.event.list.MatchesEmptyLinkModel;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.stage.view.LeagueStagesFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.event.list.league.LeagueListViewModel;
import eu.ralravik.javalib.navigation.Navigator;

public class LeagueListNavigator implements Navigator {

    private final int sportId;
    private final int day;
    private final FragmentNavigator navigatorManager;
    private final LsFragmentActivity baseActivity;

    public LeagueListNavigator(int sportId, int day, FragmentNavigator navigatorManager, LsFragmentActivity baseActivity) {
        this.sportId = sportId;
        this.day = day;
        this.navigatorManager = navigatorManager;
        this.baseActivity = baseActivity;
    }

    @Override
    public void goTo(Object extra, int requestCode) {

        // Both stay null for the all-matches link, which then opens an unfiltered event list.
        TournamentTemplateEntity tournamentTemplateEntity = null;
        LeagueEntity first = null;

        // This check uses requestCode alone and comes first, so extra is ignored for the
        // all-matches link.
        if (requestCode == EventListAdapter.ViewType.ALL_MATCHES_LINK.ordinal()) {
            // no league selected, all matches are opened
        } else if(extra instanceof EventListViewListableWrapper) {

            EventListViewListableWrapper wrapper = (EventListViewListableWrapper) extra;
            switch (wrapper.getViewType()) {

                case EMPTY_LIST_LINK:
                    // An empty-list link changes the day on an EventListActivity host and pushes
                    // nothing; with any other host it does nothing.
                    MatchesEmptyLinkModel matchesEmptyLinkModel = (MatchesEmptyLinkModel) wrapper.getModel();
                    if (baseActivity instanceof EventListActivity) {
                        ((EventListActivity) baseActivity).changeDay(matchesEmptyLinkModel.getDayToChange());
                    }
                    return;
                case LEAGUE_ROW:
                case LEAGUE_HEADER:
                    // Rows and headers both carry a LeagueListViewModel; the first league of its
                    // tournament template drives the filter or the stages screen.
                    LeagueListViewModel model = (LeagueListViewModel) wrapper.getModel();
                    tournamentTemplateEntity = model.tournamentTemplateEntity();
                    first = tournamentTemplateEntity.getFirstLeague();
                    break;
                // Other view types open nothing, and so do extras that are not wrappers, through
                // the else branch below.
                default:
                    return;
            }
        } else {
            return;
        }

        Bundle b;
        Sport sport = Sports.getById(this.sportId);
        // Stages open only when the sport enables them, a template was chosen and it has several
        // leagues; first must then be non-null, because getRawTemplateId is called on it.
        if (sport.isLeagueStagesFragmentEnabled() && tournamentTemplateEntity != null && tournamentTemplateEntity.hasMultiLeagues()) {
            String tournamentTemplateId = tournamentTemplateEntity.tournamentTemplateId();
            b = StackFragment.makeArguments(LeagueStagesFragment.class, LeagueStagesFragment.makeTag(tournamentTemplateId),
                    LeagueStagesFragment.makeArguments(sportId, day, tournamentTemplateId, first.getRawTemplateId()));
        } else {
            Bundle toOpenArguments;
            if (first == null) {
                toOpenArguments = EventListFragment.makeArguments(sportId, day, TabTypes.MATCHES);
            } else {
                // The stage id is passed only when the sport enables stages; otherwise null goes
                // in its place.
                String tournamentStageId = sport.isLeagueStagesFragmentEnabled() ? first.getTournamentStageId() : null;
                toOpenArguments = EventListFragment.makeArguments(sportId, day, TabTypes.MATCHES,
                        first.getTemplateId(), first.getShortName(), tournamentStageId, first.getRawTemplateId());
            }
            // The tag is built from the matches tab, sport id and day only; the chosen league does
            // not enter it.
            b = StackFragment.makeArguments(EventListFragment.class,
                    EventListFragment.makeTag(TabTypes.MATCHES, sportId, day), toOpenArguments);
        }
        // Both branches reach here with a bundle naming the fragment class, its tag and its
        // arguments.
        navigatorManager.addToCurrentStack(b);
    }
}
