/*
 * Collects the missing players of each team in call order and hands both lists to the scratch
 * factory, which makes a Scratch answering getPlayers by team.
 */
package eu.ralravik.javalib.data.event.lineup.scratch.builder;

import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.javalib.data.event.lineup.scratch.Scratch;
import eu.ralravik.javalib.data.event.lineup.scratch.factory.ModelFactory;

import java.util.ArrayList;
import java.util.List;

public class ScratchBuilder {
    private final ModelFactory.ScratchFactory factory;
    private final List<Player> homePlayers = new ArrayList<>();
    private final List<Player> awayPlayers = new ArrayList<>();

    public ScratchBuilder(ModelFactory.ScratchFactory factory) {
        this.factory = factory;
    }

    public ScratchBuilder addHomePlayer(Player player) {
        homePlayers.add(player);
        return this;
    }

    public ScratchBuilder addAwayPlayer(Player player) {
        awayPlayers.add(player);
        return this;
    }

    /**
     * The lists are passed as they are; ModelFactoryImpl copies them, so players added after build
     * do not change a Scratch already built.
     */
    public Scratch build() {
        return factory.make(homePlayers, awayPlayers);
    }
}
