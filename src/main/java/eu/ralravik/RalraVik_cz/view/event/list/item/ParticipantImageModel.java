package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * Logo of one side of an event row.
 */
public interface ParticipantImageModel {
    String getParticipantImageName();

    boolean isImageEnabled();
}
