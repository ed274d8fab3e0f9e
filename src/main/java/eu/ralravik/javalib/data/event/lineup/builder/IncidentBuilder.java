/*
 * Wraps one incident type id and hands it to the incident factory; the id stays 0 if setId is
 * never called.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;

public class IncidentBuilder {
    private final ModelFactory.IncidentFactory factory;
    private int id;

    public IncidentBuilder(ModelFactory.IncidentFactory factory) {
        this.factory = factory;
    }

    public IncidentBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public Incident build() {
        return factory.make(id);
    }
}
