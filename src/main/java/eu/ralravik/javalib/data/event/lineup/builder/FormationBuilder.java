/*
 * Collects a formation's name and its home and away lines in call order, then hands them to the
 * injected formation factory, which makes the Formation.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;

import java.util.ArrayList;
import java.util.List;

public class FormationBuilder {
    private final ModelFactory.FormationFactory factory;
    private String name;
    /**
     * Each element is one line of players; lines stay in the order they were added, and no side
     * limits their count.
     */
    private final List<List<Player>> homeLines = new ArrayList<>();
    private final List<List<Player>> awayLines = new ArrayList<>();

    public FormationBuilder(ModelFactory.FormationFactory factory) {
        this.factory = factory;
    }

    public FormationBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public FormationBuilder addHomeLine(List<Player> line) {
        homeLines.add(line);
        return this;
    }

    public FormationBuilder addAwayLine(List<Player> line) {
        awayLines.add(line);
        return this;
    }

    /**
     * The lists are passed as they are; the factory from ModelFactoryImpl copies them, so lines
     * added after build do not change a Formation already built.
     */
    public Formation build() {
        return factory.make(name, homeLines, awayLines);
    }
}
