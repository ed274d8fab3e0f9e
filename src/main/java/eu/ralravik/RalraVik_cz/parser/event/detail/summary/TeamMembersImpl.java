/*
 * Holds the home and away team members of one event in two lists and turns them into list rows,
 * each pairing the i-th home player with the i-th away player. init empties both lists, addPlayer
 * appends to the side named by the team, and getDataList builds a fresh row list on every call.
 * Each row is wrapped with the sport's team member row view. Members are stored as small immutable
 * Player objects with no number and no incidents.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.PlayersRowModelImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Team members as rows of a home and an away player, drawn by the sport's team member row.
 */
public class TeamMembersImpl implements TeamMembersModel {

    /**
     * Kept in arrival order; row i pairs entry i of each list.
     */
    private final List<Player> homePlayers = new ArrayList<>();
    private final List<Player> awayPlayers = new ArrayList<>();

    @Override
    public void init() {
        homePlayers.clear();
        awayPlayers.clear();
    }

    /**
     * Any team other than Team.HOME goes to the away list.
     */
    @Override
    public void addPlayer(Team team, String playerId, String name, int countryId) {
        (team == Team.HOME ? homePlayers : awayPlayers).add(new TeamMember(playerId, name, countryId, team));
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataList(int sportId) {
        List<TabFragment.TabListableInterface> rows = new ArrayList<>();
        // Loops up to the longer list. For example, 3 home and 1 away members give 3 rows, and the
        // last two have a null away side.
        for (int i = 0; i < homePlayers.size() || i < awayPlayers.size(); i++) {
            PlayersRowModelImpl<Player> row = new PlayersRowModelImpl<>();
            row.setHome(i < homePlayers.size() ? homePlayers.get(i) : null);
            row.setAway(i < awayPlayers.size() ? awayPlayers.get(i) : null);
            // The view resolver is looked up for the sport again on every row, and every row gets
            // the LINEUP_ROW view type.
            rows.add(new TabFragmentListableWrapper<PlayersRowModel<Player>>(row,
                    Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId))).convertViewManagerResolver().forTeamMemberPlayersRow(),
                    TabFragment.TabListableInterface.ViewType.LINEUP_ROW));
        }
        return rows;
    }

    /**
     * A member with no shirt number: getNumber returns -1 and getShortName repeats the full name.
     * The type is always PLAYER and the incident list is always empty.
     */
    private static final class TeamMember implements Player {
        private final String id;
        private final String name;
        private final int countryId;
        private final Team team;

        TeamMember(String id, String name, int countryId, Team team) {
            this.id = id;
            this.name = name;
            this.countryId = countryId;
            this.team = team;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getShortName() {
            return name;
        }

        @Override
        public int getNumber() {
            return -1;
        }

        @Override
        public int getCountryId() {
            return countryId;
        }

        @Override
        public Team getTeam() {
            return team;
        }

        @Override
        public PlayerType getType() {
            return PlayerType.PLAYER;
        }

        @Override
        public List<Incident> getIncidents() {
            return Collections.emptyList();
        }
    }
}
