package eu.ralravik.RalraVik_cz.view.event.icon;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;

/**
 * Icon resource of an incident type, 0 when the sport has none.
 */
public interface IncidentIconResolver {
    IncidentIconResolver EMPTY = new IncidentIconResolver() {
        @Override
        public int getIcon(EventIncidentType type) {
            return 0;
        }
    };

    int getIcon(EventIncidentType type);
}
