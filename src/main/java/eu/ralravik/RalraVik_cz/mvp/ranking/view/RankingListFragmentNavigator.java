/*
 * Handles taps on ranking list items by opening a participant detail page. Only RankingRow items
 * lead anywhere, and only when the resolver allows a participant page for that row. In that case
 * the first participant's id and the sport id fixed at construction build a detail fragment, which
 * goes on a new stack. Headers, delimiters and any other objects are ignored.
 */
package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.ParticipantPageEnableResolver;
import eu.ralravik.javalib.data.ranking.RankingRow;
import eu.ralravik.javalib.navigation.Navigator;

public class RankingListFragmentNavigator implements Navigator {

    private final FragmentNavigator navigatorManager;
    private final int sportId;
    private final ParticipantPageEnableResolver participantPageEnableResolver;

    public RankingListFragmentNavigator(FragmentNavigator navigatorManager, int sportId, ParticipantPageEnableResolver participantPageEnableResolver) {
        this.navigatorManager = navigatorManager;
        this.sportId = sportId;
        this.participantPageEnableResolver = participantPageEnableResolver;
    }

    @Override
    public void goTo(Object objectFromList, int sportId) {
        if (objectFromList instanceof RankingRow) {
            final RankingRow rankingRow = (RankingRow) objectFromList;
            if (participantPageEnableResolver.isEnabledFor(rankingRow)) {
                // The row must have at least one participant whose first entry is a Participant,
                // otherwise get(0) or the cast throws.
                final String participantId = ((Participant) rankingRow.getParticipants().get(0)).getId();
                navigatorManager.addToNewStack(
                        FragmentFactory.getFragmentClass(),
                        FragmentFactory.makeParticipantTag(participantId),
                        FragmentFactory.makeParticipantArguments(participantId, this.sportId)
                );
            }
        }
    }
}
