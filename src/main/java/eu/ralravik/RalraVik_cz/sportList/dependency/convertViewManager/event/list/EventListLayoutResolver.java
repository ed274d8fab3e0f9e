package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;

/**
 * Chooses the layout of an event row in the event list.
 */
public interface EventListLayoutResolver {
    Layout getLayoutFor(EventModel from, EventListConvertViewManagerConfig config);
}
