/*
 * Maps incident types to icon resources, filled through the builder and copied at build, returning
 * 0 for a null or unmapped type.
 */
package eu.ralravik.RalraVik_cz.view.event.icon;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Icons of a sport's incidents, from a fixed map.
 */
public class MapIncidentIconResolver implements IncidentIconResolver {

    private final Map<EventIncidentType, Integer> icons;

    private MapIncidentIconResolver(Map<EventIncidentType, Integer> icons) {
        this.icons = icons;
    }

    @Override
    public int getIcon(EventIncidentType type) {
        // A null type skips the lookup and falls through to 0, the same as a type with no entry.
        Integer icon = type == null ? null : icons.get(type);
        return icon == null ? 0 : icon;
    }

    public static class Builder {
        private final Map<EventIncidentType, Integer> icons = new EnumMap<>(EventIncidentType.class);

        public Builder add(EventIncidentType type, int iconResource) {
            icons.put(type, iconResource);
            return this;
        }

        public MapIncidentIconResolver build() {
            // Copies the map so later add calls on the builder don't change resolvers already
            // built.
            return new MapIncidentIconResolver(new EnumMap<>(icons));
        }
    }
}
