/*
 * Renders a league header row in a participant tab list. The header's convert-view manager is
 * resolved once, at construction, from the dependency set for the league's sport; the first-header
 * variant is chosen when the row opens the list. fillView then binds the league through that
 * manager, using the tab's context, parent and recycled view.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import android.view.View;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

public class LeagueTabListable implements TabFragment.TabListableInterface {
    private final LeagueEntity league;
    private final ConvertViewManager<LeagueEntity> convertViewManager;
    private final boolean isFirst;

    public LeagueTabListable(LeagueEntity league, boolean isFirst) {
        this.league = league;
        this.isFirst = isFirst;
        // The sport lookup happens once per row object rather than on every fillView call.
        ConvertViewManagerResolver convertViewManagerResolver = Dependency.getForConfig(DependencyConfig.forSport(league.getSport())).convertViewManagerResolver();
        if (isFirst) {
            convertViewManager = convertViewManagerResolver.forFirstParticipantPageLeagueHeader();
        } else {
            convertViewManager = convertViewManagerResolver.forParticipantPageLeagueHeader();
        }

    }

    @Override
    public View fillView(TabFragment.DetailTabSettings detailTabSettings) {
        TabFragment.FakeListItemController fakeListController = detailTabSettings.fakeListItemController();
        // Only the first header clears the fake list item's transparent background, and a missing
        // controller is skipped.
        if (isFirst && fakeListController != null) {
            fakeListController.setTransparentBackgroundResource(false);
        }
        return convertViewManager.getView(detailTabSettings.context(), detailTabSettings.parent(), detailTabSettings.convertView(), league);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        // Returns null rather than throwing as the event row does, so callers must handle a null
        // model.
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DEFAULT;
    }
}
