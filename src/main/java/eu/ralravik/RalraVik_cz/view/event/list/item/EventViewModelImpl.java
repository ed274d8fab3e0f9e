/*
 * Mutable duel row model; the transformer sets the tab once and reuses this object, so recycle
 * clears only the event and keeps the tab.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

public class EventViewModelImpl implements EventViewModel {
    private EventModel model;
    private TabTypes tab;

    public void setModel(EventModel model) {
        this.model = model;
    }

    public void setTab(TabTypes tab) {
        this.tab = tab;
    }

    public void recycle() {
        model = null;
    }

    @Override
    public EventModel getModel() {
        return model;
    }

    @Override
    public TabTypes getTab() {
        return tab;
    }
}
