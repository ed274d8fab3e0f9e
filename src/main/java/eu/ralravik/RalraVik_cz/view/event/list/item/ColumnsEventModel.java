/*
 * Mutable holder for one columns row: the event, its no-duel part and whether the row comes first.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;

/**
 * Columns row: the no-duel row and whether it is the first of the list.
 */
public class ColumnsEventModel {
    private EventModel model;
    private NoDuelEventModel noDuelEventModel;
    private boolean first;

    public void setModel(EventModel model) {
        this.model = model;
    }

    public EventModel getModel() {
        return model;
    }

    /**
     * Takes the concrete implementation but hands it out only as the interface.
     */
    public void setNoDuelEventModel(NoDuelEventModelImpl noDuelEventModel) {
        this.noDuelEventModel = noDuelEventModel;
    }

    public NoDuelEventModel getNoDuelEventModel() {
        return noDuelEventModel;
    }

    public void setIsFirst(boolean first) {
        this.first = first;
    }

    public boolean isFirst() {
        return first;
    }

    /**
     * Drops the two references but leaves the first flag, so callers must set it again on reuse.
     */
    public void recycle() {
        model = null;
        noDuelEventModel = null;
    }
}
