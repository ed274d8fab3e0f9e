package eu.ralravik.RalraVik_cz.sportList.dependency.event.detail;

import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;

import java.util.HashMap;
import java.util.Map;

/**
 * A layout id sent with the event that names a detail layout wins over the sport's configured
 * layout type: it becomes the layout of every stage. Any other id gives the configured type.
 */
public class EventDetailLayoutTypeResolver {

    private final Map<String, EventDetailLayoutType> byId = new HashMap<>();

    public EventDetailLayoutType getFor(String layoutId, EventDetailLayoutType configured) {
        final EventDetailLayoutType.LayoutType layout = layoutId == null ? null : EventDetailLayoutType.LayoutType.getById(layoutId);
        if (layout == null) {
            return configured;
        }
        synchronized (byId) {
            EventDetailLayoutType type = byId.get(layoutId);
            if (type == null) {
                type = new EventDetailLayoutType().setStageLayoutDefault(layout);
                byId.put(layoutId, type);
            }
            return type;
        }
    }
}
