package eu.ralravik.RalraVik_cz.data.event.h2h;

/**
 * One side of a head to head match.
 */
public class Participant {
    public String participantName;
    public boolean winner;
}
