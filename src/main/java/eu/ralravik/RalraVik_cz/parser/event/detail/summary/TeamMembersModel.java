package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.Team;

import java.util.List;

/**
 * Team members (doubles, relays) collected from a summary feed.
 */
interface TeamMembersModel {
    void init();

    void addPlayer(Team team, String playerId, String name, int countryId);

    List<TabFragment.TabListableInterface> getDataList(int sportId);
}
