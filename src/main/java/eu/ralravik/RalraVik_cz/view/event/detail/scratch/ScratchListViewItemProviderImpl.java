/*
 * Builds the list items for an event's scratch tab: player rows, section headers and delimiters.
 * Each item wraps a model together with the convert-view manager that the sport's dependency
 * config supplies for that kind of row, plus a ViewType tag. The resolver is looked up once in the
 * constructor from the sport id and shared by every item built afterwards.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.scratch;

import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.PlayersRowModelImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderModel;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderModelImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.javalib.view.event.detail.lineup.scratch.ScratchListViewItemProvider;

public class ScratchListViewItemProviderImpl implements ScratchListViewItemProvider<TabFragment.TabListableInterface> {

    private final ConvertViewManagerResolver convertViewManagerResolver;

    /**
     * The sport is chosen once here, so all rows from this provider use that sport's convert-view
     * managers.
     */
    public ScratchListViewItemProviderImpl(int sportId){
        convertViewManagerResolver = Dependency
                .getForConfig(DependencyConfig.forSport(Sports.getById(sportId)))
                .convertViewManagerResolver();
    }

    @Override
    public TabFragmentListableWrapper<PlayersRowModel<Player>> playersRow(Player home, Player away) {
        PlayersRowModelImpl listViewItem = new PlayersRowModelImpl();
        // A null side skips its setter, so the model keeps whatever that side starts with; the
        // scratch filler clears the name and hides the flag for a null player.
        if (home != null) listViewItem.setHome(home);
        if (away != null) listViewItem.setAway(away);
        return
                new TabFragmentListableWrapper<PlayersRowModel<Player>>(listViewItem,
                        convertViewManagerResolver.forEventScratchPlayersRow(), TabFragment.TabListableInterface.ViewType.SCRATCH_ROW);
    }

    @Override
    public TabFragment.TabListableInterface headerRow(String name) {
        // Every header is marked first in its section, so SectionHeaderFiller always picks the
        // first-header background for headers built here.
        SectionHeaderModelImpl listViewItem = new SectionHeaderModelImpl(name, true);
        return
                new TabFragmentListableWrapper<SectionHeaderModel>(listViewItem,
                        convertViewManagerResolver.forEventLineupSectionHeader(), TabFragment.TabListableInterface.ViewType.SCRATCH_HEADER);
    }

    @Override
    public TabFragment.TabListableInterface rowDelimiter() {
        // A delimiter carries no data, so its model is null and typed as Void.
        return
                new TabFragmentListableWrapper<Void>(null,
                        convertViewManagerResolver.forEventScratchRowDelimiter(), TabFragment.TabListableInterface.ViewType.ROW_DELIMITER);
    }
}
