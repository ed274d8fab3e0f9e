package eu.ralravik.javalib.parser.search;

/**
 * Logo of a participant without an image, by participant type and gender.
 */
public interface ParticipantLogoResolver {
    String getLogo(int participantTypeId, int genderId);
}
