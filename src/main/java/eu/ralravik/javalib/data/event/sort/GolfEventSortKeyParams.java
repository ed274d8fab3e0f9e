/*
 * Adds to the default sort inputs a golfer's rank, hole info, name and two state flags.
 */
package eu.ralravik.javalib.data.event.sort;

/**
 * Inputs of a golfer's sort key.
 */
public interface GolfEventSortKeyParams extends DefaultSortKeyParams {
    String getEventParticipantRank();

    String getEventParticipantHoleInfo();

    boolean isScheduled();

    boolean hasPart5Results();

    String getParticipantName();
}
