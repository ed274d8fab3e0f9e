/*
 * Routes a tap in the event list to a destination chosen by the tapped object's type and the row's
 * view type. Event rows open either the event list of their tournament stage on the current stack
 * or an event detail on a new stack. League link rows open the league page or a ranking list, or
 * call SportActivity.toggleMyLeague. The day given at construction is passed into the stage list
 * tag and the event detail arguments. Any other combination of data and view type does nothing.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.NoDuelEventEntity;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.country.view.RankingListNavigator;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModelImpl;
import eu.ralravik.javalib.navigation.Navigator;

public class EventListNavigator implements Navigator {

    private final FragmentNavigator navigatorManager;
    private final SportActivity activity;
    private int day;

    public EventListNavigator(int day, FragmentNavigator navigatorManager, SportActivity activity) {
        this.day = day;
        this.navigatorManager = navigatorManager;
        this.activity = activity;
    }

    @Override
    public void goTo(Object data, int viewType) {
        // Racing and stage "my teams" rows open every event of the event's tournament stage
        // instead of a detail. This check must come before the generic EventEntity branch, or
        // those rows would open a detail page.
        if (data instanceof EventEntity && (viewType == EventListAdapter.ViewType.EVENT_ROW_LAYOUT_RACING_MY_TEAMS.ordinal() || viewType == EventListAdapter.ViewType.EVENT_ROW_LAYOUT_STAGE_MY_TEAMS.ordinal())) {
            Class<EventListFragment> clazz = EventListFragment.class;
            int sport = ((EventEntity) data).getLeague().getSport().getId();
            String stageId = ((EventEntity) data).getLeague().getTournamentStageId();
            Bundle arguments = EventListFragment.makeArgumentsForStageEvents(sport, TabTypes.MATCHES, stageId);
            // The tag combines the matches tab, sport and day, and the fragment is pushed onto the
            // current stack so back returns to this list.
            Bundle fragUp = StackFragment.makeArguments(clazz, EventListFragment.makeTag(TabTypes.MATCHES, sport, day), arguments);
            navigatorManager.addToCurrentStack(fragUp);
        } else if (data instanceof EventEntity) {
            String eventId = ((EventEntity) data).getId();
            String defaultParticipant = null;
            // No-duel events open by their no-duel id and preselect their participant; other
            // events pass a null participant.
            if (data instanceof NoDuelEventEntity) {
                eventId = ((NoDuelEventEntity) data).getNoDuelId();
                defaultParticipant = ((NoDuelEventEntity) data).getEventParticipantId();
            }
            navigatorManager.addToNewStack(FragmentFactory.getFragmentClass(),
                    FragmentFactory.makeEventTag(eventId, defaultParticipant),
                    FragmentFactory.makeEventArguments(eventId, defaultParticipant, ((EventEntity) data).getSportId(), day));
        } else if (data instanceof LeagueEntity && viewType == EventListAdapter.ViewType.STANDINGS_LINK.ordinal()) {
            final LeagueEntity league = ((LeagueEntity) data);
            final Bundle arguments = LeaguePageFragment.makeArguments(league.getSport().getId(), league.getTournamentStageId());
            final String tag = LeaguePageFragment.getTag(league.getTournamentStageId());
            navigatorManager.addToNewStack(LeaguePageFragment.class, tag, arguments);
        } else if (data instanceof LeagueEntity && viewType == EventListAdapter.ViewType.RANKINGS_LINK.ordinal()) {
            final LeagueEntity league = ((LeagueEntity) data);
            // A ranking model is built from the league's ranking id, ranking name and sport, and
            // the choice of screen is delegated to RankingListNavigator.
            new RankingListNavigator(navigatorManager).goTo(new RankingModelImpl(league.getRankingId(), league.getRankingName(), league.getSport().getId()), viewType);
        } else if (data instanceof LeagueEntity && viewType == EventListAdapter.ViewType.TOP_LEAGUE_LINK.ordinal()) {
            final LeagueEntity league = ((LeagueEntity) data);
            SportActivity.toggleMyLeague(league.getSport().getId(), league.getTemplateId(), activity);
        }
    }
}
