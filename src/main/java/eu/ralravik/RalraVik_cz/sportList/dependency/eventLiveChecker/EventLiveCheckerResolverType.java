/*
 * Each constant makes a fresh checker whose isLive maps the event's stage type id through
 * EventStageType and compares it with the live type.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventLiveChecker;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;

/**
 * How a sport decides that an event is live. A golf tournament stays live between its rounds.
 */
public enum EventLiveCheckerResolverType {
    EVENT {
        @Override
        public EventLiveChecker make() {
            return new EventLiveChecker() {
                @Override
                public boolean isLive(EventEntity event) {
                    return EventStageType.getById(event.getStageType()) == EventStageType.live;
                }
            };
        }
    },
    GOLF_EVENT {
        @Override
        public EventLiveChecker make() {
            return new EventLiveChecker() {
                @Override
                public boolean isLive(EventEntity event) {
                    // Besides the live stage type, an event whose stage
                    // EventStage.isAfterStageType accepts also counts as live; the plain EVENT
                    // checker has no such second test.
                    return EventStageType.getById(event.getStageType()) == EventStageType.live
                            || EventStage.isAfterStageType(EventStage.getById(event.getStage()));
                }
            };
        }
    };

    public abstract EventLiveChecker make();
}
