/*
 * A reusable EventInfoModel over an EventModel: call setModel before reading and recycle to drop
 * the reference. Before setModel or after recycle, both getters throw NullPointerException.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import eu.ralravik.RalraVik_cz.data.EventModel;

public class EventInfoModelImpl implements EventInfoModel {

    private EventModel model;

    public void setModel(EventModel model) {
        this.model = model;
    }

    public void recycle() {
        this.model = null;
    }

    @Override
    public String getEventInfo() {
        return model.eventInfo;
    }

    @Override
    public boolean hasOnlyFinalResult() {
        return model.hasOnlyFinalResult();
    }
}
