/*
 * Builds the items of the lineups tab list. Each method wraps its model in a
 * TabFragmentListableWrapper, together with a view type and the convert view manager that the
 * sport's resolver gives for that item kind. The two header methods differ only in the boolean
 * passed to the section header model, which is true for the first header, and both use the
 * LINEUP_HEADER view type.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.view.event.detail.lineup.list.ListViewItemProvider;

/**
 * Rows of the lineups tab, drawn by the sport's lineup convert view managers.
 */
public class LineupListViewItemProviderImpl implements ListViewItemProvider<TabFragment.TabListableInterface> {

    private final ConvertViewManagerResolver convertViewManagerResolver;

    public LineupListViewItemProviderImpl(int sportId) {
        // The resolver is looked up once, from the dependency config of the sport with this id.
        convertViewManagerResolver = Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId))).convertViewManagerResolver();
    }

    @Override
    public TabFragment.TabListableInterface firstSectionHeader(String sectionName) {
        return new TabFragmentListableWrapper<SectionHeaderModel>(new SectionHeaderModelImpl(sectionName, true),
                convertViewManagerResolver.forEventLineupSectionHeader(), TabFragment.TabListableInterface.ViewType.LINEUP_HEADER);
    }

    @Override
    public TabFragment.TabListableInterface sectionHeader(String sectionName) {
        return new TabFragmentListableWrapper<SectionHeaderModel>(new SectionHeaderModelImpl(sectionName, false),
                convertViewManagerResolver.forEventLineupSectionHeader(), TabFragment.TabListableInterface.ViewType.LINEUP_HEADER);
    }

    @Override
    public TabFragment.TabListableInterface field(FormationFieldModel model) {
        return new TabFragmentListableWrapper<>(model, convertViewManagerResolver.forEventLineupField(),
                TabFragment.TabListableInterface.ViewType.LINEUP_FIELD);
    }

    @Override
    public TabFragment.TabListableInterface playersRow(Player player1, Player player2) {
        // A new row model is made per call, so each list row keeps its own home and away players.
        PlayersRowModelImpl<Player> row = new PlayersRowModelImpl<>();
        row.setHome(player1);
        row.setAway(player2);
        // The explicit type argument makes the wrapper's model type the PlayersRowModel interface
        // rather than the implementation.
        return new TabFragmentListableWrapper<PlayersRowModel<Player>>(row, convertViewManagerResolver.forEventLineupPlayersRow(),
                TabFragment.TabListableInterface.ViewType.LINEUP_ROW);
    }
}
