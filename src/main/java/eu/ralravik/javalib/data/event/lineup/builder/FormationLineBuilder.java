/*
 * Gathers the players of one formation line in the order added, the placeholder player included,
 * and turns them into a list through the line factory.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;

import java.util.ArrayList;
import java.util.List;

public class FormationLineBuilder {
    private final ModelFactory.FormationLineFactory factory;
    private final List<Player> players = new ArrayList<>();

    public FormationLineBuilder(ModelFactory.FormationLineFactory factory) {
        this.factory = factory;
    }

    public FormationLineBuilder addPlayer(Player player) {
        players.add(player);
        return this;
    }

    /**
     * With ModelFactoryImpl the result is an unmodifiable copy, so players added afterwards do not
     * alter it.
     */
    public List<Player> build() {
        return factory.make(players);
    }
}
