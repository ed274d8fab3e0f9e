package eu.ralravik.RalraVik_cz.data.event.summary;

import java.util.ArrayList;
import java.util.List;

/**
 * Stages of a columns race; the main one is shown in the header.
 */
public class ColumnsStageListModel {
    private final List<ColumnsStageModel> stages = new ArrayList<>();
    private ColumnsStageModel mainStage;

    public void addStage(ColumnsStageModel stage) {
        stages.add(stage);
    }

    public List<ColumnsStageModel> getStages() {
        return stages;
    }

    public void setMainStage(ColumnsStageModel mainStage) {
        this.mainStage = mainStage;
    }

    public ColumnsStageModel getMainStage() {
        return mainStage;
    }
}
