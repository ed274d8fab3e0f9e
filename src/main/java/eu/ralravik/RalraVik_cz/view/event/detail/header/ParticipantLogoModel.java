package eu.ralravik.RalraVik_cz.view.event.detail.header;

/**
 * Logo of a participant: its image and, for the link to its page, its id and sport.
 */
public interface ParticipantLogoModel {
    String imageName();

    String participantId();

    int sportId();
}
