/*
 * Read-only view of a lineup player: its name, team, country id and unsure flag.
 */
package eu.ralravik.javalib.data.event.lineup.scratch;

import eu.ralravik.javalib.data.event.lineup.Team;

public interface Player {
    String getName();

    boolean isUnsure();

    Team getTeam();

    int getCountryId();
}
