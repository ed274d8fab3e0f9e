/*
 * Mutable holder for one race stage: values go in through the setters and addJerseyType, and views
 * read them through the RaceStageModel getters. The event model is fixed at construction and
 * exposed by a getter outside the interface.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

import java.util.ArrayList;
import java.util.List;

public class RaceStageModelImpl implements RaceStageModel {
    private final EventModel eventModel;
    private String stageName;
    private String rank;
    private String timeOverall;
    private String timeGap;
    private String statusShortName;
    /**
     * Flags default to false and the string fields to null until their setters run; the getters
     * return them exactly as set.
     */
    private boolean main;
    private boolean live;
    private boolean canceled;
    /**
     * Jerseys are appended in call order with duplicates allowed; getJersey returns this list
     * itself, so changes made through it show here.
     */
    private final List<Jersey> jerseys = new ArrayList<>();

    public RaceStageModelImpl(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    /**
     * Not part of RaceStageModel, so only callers holding this concrete type can reach the stage's
     * event.
     */
    public EventModel getEventModel() {
        return eventModel;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTimeOverall(String timeOverall) {
        this.timeOverall = timeOverall;
    }

    public void setTimeGap(String timeGap) {
        this.timeGap = timeGap;
    }

    public void setStatusShortName(String statusShortName) {
        this.statusShortName = statusShortName;
    }

    public void setIsMain(boolean main) {
        this.main = main;
    }

    public void setIsLive(boolean live) {
        this.live = live;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void addJerseyType(Jersey jersey) {
        jerseys.add(jersey);
    }

    @Override
    public String getStageName() {
        return stageName;
    }

    @Override
    public String getRank() {
        return rank;
    }

    @Override
    public String getTimeOverall() {
        return timeOverall;
    }

    @Override
    public String getTimeGap() {
        return timeGap;
    }

    @Override
    public String getStatusShortName() {
        return statusShortName;
    }

    @Override
    public boolean isMain() {
        return main;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public List<Jersey> getJersey() {
        return jerseys;
    }
}
