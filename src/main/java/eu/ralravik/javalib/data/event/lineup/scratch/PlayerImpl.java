/*
 * Holds four player values that are set once in the constructor and returned unchanged by the
 * Player getters. The constructor takes them in the order team, countryId, name, isUnsure. That is
 * the same order PlayerFactory.make uses, and PlayerFactoryImpl passes its arguments straight
 * through.
 */
package eu.ralravik.javalib.data.event.lineup.scratch;

import eu.ralravik.javalib.data.event.lineup.Team;

public class PlayerImpl implements Player {
    private final boolean isUnsure;
    private final String name;
    private final Team team;
    private final int countryId;

    public PlayerImpl(Team team, int countryId, String name, boolean isUnsure) {
        this.isUnsure = isUnsure;
        this.name = name;
        this.team = team;
        this.countryId = countryId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isUnsure() {
        return isUnsure;
    }

    @Override
    public Team getTeam() {
        return team;
    }

    @Override
    public int getCountryId() {
        return countryId;
    }
}
