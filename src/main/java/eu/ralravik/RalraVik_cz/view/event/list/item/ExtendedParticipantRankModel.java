/*
 * Read-only data for filling a participant rank cell, covering scheduled, live and other events.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

public interface ExtendedParticipantRankModel {
    boolean isScheduled();
    int getStartTime();
    int getEndTime();
    int getEventParticipantStatus();
    boolean isLive();
    ParticipantRankModel getRankModel();
}
