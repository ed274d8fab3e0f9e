/*
 * Builds all list items for a match lineup once, in the constructor, through a
 * ListViewItemProvider. Each formation gets a list with a header and a field item. Each group type
 * gets a list with section headers and paired home/away player rows. When there is more than one
 * formation, each also gets a menu tab, and getFormations picks the list by the tab's position.
 * getGroups returns a copy of the map that still shares the inner lists; getFormations returns a
 * copy of the list for a tab, but the first list itself for a null tab.
 */
package eu.ralravik.javalib.data.event.lineup.list;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModelImpl;
import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.view.event.detail.lineup.list.ListViewItemProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventLineupProviderImpl<T> implements EventLineupProvider<T> {
    private final List<List<T>> formationsList = new ArrayList<>();
    /**
     * LinkedHashMap keeps group types in the order they first appear in the lineup.
     */
    private final Map<GroupType, List<T>> groups = new LinkedHashMap<>();
    private final Menu menu = MenuFactory.make();
    private final Lineup lineup;
    private final int formationsCount;
    private final ListViewItemProvider<T> listViewItemProvider;

    public EventLineupProviderImpl(ListViewItemProvider<T> listViewItemProvider, Lineup lineup) {
        this.lineup = lineup;
        this.formationsCount = lineup.getFormations().size();
        this.listViewItemProvider = listViewItemProvider;

        prepareDatalists();
    }

    @Override
    public Menu menu() {
        return menu;
    }

    @Override
    public List<T> getFormations(Tab tab) {
        if (formationsList.isEmpty()) {
            return Collections.emptyList();
        }
        return (tab == null)
            ? formationsList.get(0)
            : new ArrayList<>(formationsList.get(tab.getPosition()));
    }

    @Override
    public Map<GroupType, List<T>> getGroups() {
        return new LinkedHashMap<>(groups);
    }

    private void prepareDatalists() {
        if (formationsCount > 0) {
            addFormations();
        }
        // Groups are always built after any formations, so the header choice in addGroups can
        // depend on formationsCount.
        addGroups();
    }

    private void addGroups() {
        boolean firstTime = true;

        for (Group group : lineup.getGroups()) {
            // With no formations, the first group starts the view and so gets the first-section
            // header. Otherwise a formation header already comes first, and every group gets a
            // plain section header.
            if (formationsCount == 0 && firstTime) {
                addToAllDatalists(group.getType(), listViewItemProvider.firstSectionHeader(group.getName()));
                firstTime = false;
            } else {
                addToAllDatalists(group.getType(), listViewItemProvider.sectionHeader(group.getName()));
            }

            addPlayersToGroup(group);
        }
    }

    private void addPlayersToGroup(Group group) {
        List<Player> homePlayers = group.getPlayers(Team.HOME);
        List<Player> awayPlayers = group.getPlayers(Team.AWAY);

        int homeSize = homePlayers.size();
        int awaySize = awayPlayers.size();

        // Rows run to the longer team's count, with null on the shorter side. For example, 11 home
        // and 10 away players give 11 rows, and the last row has a null away player.
        for (int i = 0; i < homeSize || i < awaySize; i++) {
            Player homePlayer = (i < homeSize) ? homePlayers.get(i) : null;
            Player awayPlayer = (i < awaySize) ? awayPlayers.get(i) : null;

            addToAllDatalists(group.getType(), listViewItemProvider.playersRow(homePlayer, awayPlayer));
        }
    }

    private void addFormations() {
        List<Formation> formations = lineup.getFormations();

        for (int i = 0; i < formationsCount; i++) {
            Formation formation = formations.get(i);

            // A single formation gets no tab, so callers pass a null tab and receive
            // formationsList entry 0.
            if (formationsCount > 1) {
                menu.addTab(TabFactory.make(formation.getName()));
            }

            formationsList.add(new ArrayList<>());
            formationsList.get(i).add(listViewItemProvider.firstSectionHeader(lineup.getFormationName()));
            // The field model receives the formation's index i along with the lineup's last
            // update.
            formationsList.get(i).add(listViewItemProvider.field(new FormationFieldModelImpl(i, formation, lineup.lastUpdate())));
        }
    }

    /**
     * Adds the item to the list of the given group
     */
    private void addToAllDatalists(GroupType groupType, T item) {
        // Groups that share a type are appended to one list, in the order they arrive.
        List<T> list = groups.get(groupType);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(groupType, list);
        }
        list.add(item);
    }
}
