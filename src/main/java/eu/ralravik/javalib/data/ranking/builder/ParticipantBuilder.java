/*
 * Fills a ParticipantImpl supplied by the caller through chained setters that write its public
 * fields directly.
 */
package eu.ralravik.javalib.data.ranking.builder;

import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.ParticipantImpl;
import eu.ralravik.javalib.data.ranking.ParticipantType;

public class ParticipantBuilder {
    private final ParticipantImpl model;

    public ParticipantBuilder(ParticipantImpl model) {
        this.model = model;
    }

    public ParticipantBuilder setId(String id) {
        model.id = id;
        return this;
    }

    public ParticipantBuilder setName(String name) {
        model.name = name;
        return this;
    }

    public ParticipantBuilder setFlagId(int flagId) {
        model.flagId = flagId;
        return this;
    }

    public ParticipantBuilder setTypeId(ParticipantType typeId) {
        model.typeId = typeId;
        return this;
    }

    /**
     * Returns the same object it filled, not a copy: setters called after build still change it,
     * and a reused builder keeps editing that one participant.
     */
    public Participant build() {
        return model;
    }
}
