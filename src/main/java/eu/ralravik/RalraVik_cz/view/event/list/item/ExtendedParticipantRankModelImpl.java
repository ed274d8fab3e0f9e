/*
 * Mutable ExtendedParticipantRankModel that is populated through setters and reset by recycle, so
 * one instance can be reused across rows.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

public class ExtendedParticipantRankModelImpl implements ExtendedParticipantRankModel {
    /**
     * Stored as the concrete class but exposed through getRankModel as the ParticipantRankModel
     * interface.
     */
    private ParticipantRankModelImpl rankModel;
    private boolean isScheduled;
    private boolean isLive;
    private int eventParticipantStatus;
    private int startTime;
    private int endTime;

    public ExtendedParticipantRankModelImpl() {
    }

    public void setEventParticipantStatus(int eventParticipantStatus) {
        this.eventParticipantStatus = eventParticipantStatus;
    }

    public void setLive(boolean live) {
        this.isLive = live;
    }

    public void setScheduled(boolean scheduled) {
        this.isScheduled = scheduled;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    @Override
    public boolean isScheduled() {
        return isScheduled;
    }

    @Override
    public int getStartTime() {
        return startTime;
    }

    @Override
    public int getEndTime() {
        return endTime;
    }

    @Override
    public int getEventParticipantStatus() {
        return eventParticipantStatus;
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    @Override
    public ParticipantRankModel getRankModel() {
        return rankModel;
    }

    public void setRankModel(ParticipantRankModelImpl rankModel) {
        this.rankModel = rankModel;
    }

    /**
     * Puts every field back to its default and sets rankModel to null, so nothing from the
     * previous row remains. getRankModel returns null until setRankModel is called again.
     */
    public void recycle() {
        rankModel = null;
        isScheduled = false;
        isLive = false;
        startTime = 0;
        endTime = 0;
        eventParticipantStatus = 0;
    }
}
