/*
 * Collects player values through setters, then hands them to the injected PlayerFactory on build,
 * so the factory picks the concrete Player type. Values are never reset. Fields that were never
 * set reach the factory as null, 0 or false. After a build the values stay, so the next build
 * repeats them unless they are set again.
 */
package eu.ralravik.javalib.data.event.lineup.scratch.builder;

import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.javalib.data.event.lineup.scratch.factory.PlayerFactory;

public class PlayerBuilder {

    private Team team;
    private int countryId;
    private String name;
    private boolean isUnsure;

    private final PlayerFactory playerFactory;

    public PlayerBuilder(PlayerFactory playerFactory) {
        this.playerFactory = playerFactory;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnsure(boolean isUnsure) {
        this.isUnsure = isUnsure;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public Player build() {
        return playerFactory.make(team, countryId, name, isUnsure);
    }
}
