/*
 * Opens a participant's page given the participant's id string.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.team;

public interface ParticipantPageNavigator {
    void open(String partiticpantId);
}
