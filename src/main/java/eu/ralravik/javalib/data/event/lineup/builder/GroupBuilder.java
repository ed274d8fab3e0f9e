/*
 * Collects a player group's name, type and home and away players, then passes them to the injected
 * group factory, which returns a Group answering getPlayers by team.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;

import java.util.ArrayList;
import java.util.List;

public class GroupBuilder {
    private final ModelFactory.GroupFactory factory;
    private String name;
    /**
     * OTHERS unless setType is called; a null given to setType is kept as null.
     */
    private GroupType type = GroupType.OTHERS;
    private final List<Player> homePlayers = new ArrayList<>();
    private final List<Player> awayPlayers = new ArrayList<>();

    public GroupBuilder(ModelFactory.GroupFactory factory) {
        this.factory = factory;
    }

    public GroupBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public GroupBuilder setType(GroupType type) {
        this.type = type;
        return this;
    }

    /**
     * Players keep their call order per side, and the same player can be added more than once.
     */
    public GroupBuilder addHomePlayer(Player player) {
        homePlayers.add(player);
        return this;
    }

    public GroupBuilder addAwayPlayer(Player player) {
        awayPlayers.add(player);
        return this;
    }

    /**
     * Name stays null if setName was never called; nothing is checked before the factory is
     * called.
     */
    public Group build() {
        return factory.make(name, type, homePlayers, awayPlayers);
    }
}
