package eu.ralravik.javalib.data.event.lineup;

/**
 * An incident of a lineup player (goal, card, substitution ...), by its incident type id.
 */
public interface Incident {
    int getId();
}
