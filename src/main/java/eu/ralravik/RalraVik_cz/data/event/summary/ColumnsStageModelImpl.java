/*
 * Mutable stage of a columns race, filled through the setters and read through ColumnsStageModel.
 * Values are stored by data type id in a SparseArray, and whether the stage counts as filled
 * depends on its layout type. The national flag and the distance come from the linked event model.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import android.util.SparseArray;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;

public class ColumnsStageModelImpl implements ColumnsStageModel {
    private String stageName;
    private EventModel eventModel;
    private EventDetailLayoutType.StageType stageType;
    private EventDetailLayoutType.LayoutType layoutType;
    private boolean live;
    private boolean canceled;
    /**
     * Keyed by data type id; an id that was never set reads as null.
     */
    private final SparseArray<String> data = new SparseArray<>();

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setStageType(EventDetailLayoutType.StageType stageType) {
        this.stageType = stageType;
    }

    public void setLayoutType(EventDetailLayoutType.LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public void setIsLive(boolean live) {
        this.live = live;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setData(int dataTypeId, String value) {
        data.put(dataTypeId, value);
    }

    @Override
    public String getStageName() {
        return stageName;
    }

    @Override
    public EventDetailLayoutType.StageType getStageType() {
        return stageType;
    }

    @Override
    public EventDetailLayoutType.LayoutType getLayoutType() {
        return layoutType;
    }

    @Override
    public boolean isNational() {
        // Without an event model the stage is not national.
        return eventModel != null && eventModel.isNationalEvent;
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
    public boolean isStageFilled() {
        // With no layout there are no data types to check, so the stage is not filled.
        if (layoutType == null) {
            return false;
        }
        // Only the layout's own data types count. A value stored under another id does not make
        // the stage filled, and neither does an empty string.
        for (int dataType : layoutType.getDataTypes()) {
            String value = data.get(dataType);
            if (value != null && !value.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getData(int dataTypeId) {
        return data.get(dataTypeId);
    }

    @Override
    public String getDistance() {
        // Null when no event model is linked.
        return eventModel == null ? null : eventModel.raceCurrentDistance;
    }
}
