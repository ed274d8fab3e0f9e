/*
 * Read-only values a no-duel header needs about one participant: name, team and country texts,
 * country and sport ids, the logo model, two flags and the participant handed to my teams.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoModel;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;

/**
 * The participant shown in a no-duel event detail header.
 */
public interface ParticipantViewModel {
    String participantName();

    String participantTeamName();

    String participantCountryName();

    int participantCountryId();

    int sportId();

    ParticipantLogoModel participantLogoModel();

    boolean isNationalEvent();

    boolean myTeamsEnabled();

    MyTeamsParticipant getMyTeamsParticipant();
}
