package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventStage;

/**
 * Names of event stages as a sport shows them.
 */
class EventStageNames {

    private EventStageNames() {
    }

    static String getName(SportType sport, EventStage eventStage) {
        return eventStage.getName();
    }

    static String getNameEventList(SportType sport, EventStage eventStage) {
        return getName(sport, eventStage);
    }
}
