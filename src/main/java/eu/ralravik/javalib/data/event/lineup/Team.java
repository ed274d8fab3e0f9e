package eu.ralravik.javalib.data.event.lineup;

/**
 * Side of a player in an event.
 */
public enum Team {
    HOME, AWAY
}
