/*
 * Collects race stages in insertion order and jerseys in a linked set, so a jersey equal to one
 * already added is dropped and the first holder kept.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Summary of a race: its stages (one of them the main one) and the jerseys worn.
 */
public class RaceModel {
    private final List<RaceStageModel> stages = new ArrayList<>();
    private final Set<JerseyModel> jerseys = new LinkedHashSet<>();
    /**
     * Set apart from the stage list; stays null until setMainStage is called, and nothing checks
     * that it is one of the added stages.
     */
    private RaceStageModel mainStage;

    public void addStage(RaceStageModel stage) {
        stages.add(stage);
    }

    public List<RaceStageModel> getStages() {
        return stages;
    }

    public void addJersey(JerseyModel jersey) {
        jerseys.add(jersey);
    }

    public Set<JerseyModel> getJerseySet() {
        return jerseys;
    }

    public void setMainStage(RaceStageModel mainStage) {
        this.mainStage = mainStage;
    }

    public RaceStageModel getMainStage() {
        return mainStage;
    }
}
