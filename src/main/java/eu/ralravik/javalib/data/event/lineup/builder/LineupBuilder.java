/*
 * Gathers the chosen formation name, the formations and the player groups of an event in call
 * order, then passes them to the lineup factory to make a Lineup.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;

import java.util.ArrayList;
import java.util.List;

public class LineupBuilder {
    private final ModelFactory.LineupFactory factory;
    /**
     * Null until setFormationName; it is kept apart from the formations list and never checked
     * against their names.
     */
    private String formationName;
    private final List<Formation> formations = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();

    public LineupBuilder(ModelFactory.LineupFactory factory) {
        this.factory = factory;
    }

    public LineupBuilder setFormationName(String formationName) {
        this.formationName = formationName;
        return this;
    }

    public LineupBuilder addFormation(Formation formation) {
        formations.add(formation);
        return this;
    }

    public LineupBuilder addGroup(Group group) {
        groups.add(group);
        return this;
    }

    /**
     * With ModelFactoryImpl both lists are copied and the lineup stamps its own creation time from
     * System.currentTimeMillis, so each build carries its own stamp.
     */
    public Lineup build() {
        return factory.make(formationName, formations, groups);
    }
}
