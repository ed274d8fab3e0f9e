package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.javalib.data.participant.MyTeamsParticipant;

/**
 * Toggle that adds the participant to or removes it from my teams.
 */
public interface MyTeamsIconView {
    void setParticipant(MyTeamsParticipant participant);

    void setVisibility(int visibility);
}
