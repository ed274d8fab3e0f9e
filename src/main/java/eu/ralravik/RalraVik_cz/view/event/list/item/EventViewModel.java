package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

/**
 * Duel row: the event and the tab showing it.
 */
public interface EventViewModel {
    EventModel getModel();

    TabTypes getTab();
}
