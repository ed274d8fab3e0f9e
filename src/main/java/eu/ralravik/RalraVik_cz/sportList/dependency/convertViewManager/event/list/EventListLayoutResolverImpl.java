package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;

/**
 * The layout the sport's layout helper gives for the event.
 */
public class EventListLayoutResolverImpl implements EventListLayoutResolver {
    @Override
    public Layout getLayoutFor(EventModel from, EventListConvertViewManagerConfig config) {
        return Sports.getById(from.sportId).getLayoutHelper().getEventListLayout(from);
    }
}
