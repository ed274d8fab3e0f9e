/*
 * Collects a lineup player's fields and incidents through chained setters and passes them, in the
 * factory's argument order, to the injected player factory.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;

import java.util.ArrayList;
import java.util.List;

public class PlayerBuilder {
    private final ModelFactory.PlayerFactory factory;
    private String name;
    private String shortName;
    /**
     * -1 marks a player without a shirt number, the same value the placeholder player returns.
     */
    private int number = -1;
    /**
     * Stays 0 unless setCountryId is called, as in the placeholder player.
     */
    private int countryId;
    /**
     * Null until setTeam is called; build does not require it.
     */
    private Team team;
    /**
     * PLAYER unless setType is called, so only goalkeepers need an explicit type.
     */
    private PlayerType type = PlayerType.PLAYER;
    private final List<Incident> incidents = new ArrayList<>();

    public PlayerBuilder(ModelFactory.PlayerFactory factory) {
        this.factory = factory;
    }

    public PlayerBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public PlayerBuilder setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public PlayerBuilder setNumber(int number) {
        this.number = number;
        return this;
    }

    public PlayerBuilder setCountryId(int countryId) {
        this.countryId = countryId;
        return this;
    }

    public PlayerBuilder setTeam(Team team) {
        this.team = team;
        return this;
    }

    public PlayerBuilder setType(PlayerType type) {
        this.type = type;
        return this;
    }

    public PlayerBuilder addIncident(Incident incident) {
        incidents.add(incident);
        return this;
    }

    /**
     * No id is passed, so a player made by ModelFactoryImpl reports a null id; incidents are
     * copied there, fixing the list as it was at build time.
     */
    public Player build() {
        return factory.make(name, shortName, number, countryId, team, type, incidents);
    }
}
