package eu.ralravik.RalraVik_cz.sportList.dependency.event.list;

import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;

import java.util.HashMap;
import java.util.Map;

/**
 * A layout id sent with the league that names a list layout wins over the sport's configured
 * layout type: it becomes the layout of every stage. Any other id gives the configured type.
 */
public class EventListLayoutTypeResolver {

    private final Map<String, EventListLayoutType> byId = new HashMap<>();

    public EventListLayoutType getFor(String layoutId, EventListLayoutType configured) {
        final EventListLayoutType.LayoutType layout = layoutId == null ? null : EventListLayoutType.LayoutType.getById(layoutId);
        if (layout == null) {
            return configured;
        }
        synchronized (byId) {
            EventListLayoutType type = byId.get(layoutId);
            if (type == null) {
                type = new EventListLayoutType().setStageLayoutDefault(layout);
                byId.put(layoutId, type);
            }
            return type;
        }
    }
}
