package eu.ralravik.javalib.data.participant;

/**
 * A participant that can be added to my teams.
 */
public interface MyTeamsParticipant {
    String getId();

    int getSportId();
}
