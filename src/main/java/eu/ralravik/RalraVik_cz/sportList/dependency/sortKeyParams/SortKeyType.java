/*
 * Selects how an EventModel and its SortParams become a SortKey. Each of the three constants wraps
 * its own SortKeyFactory, and the enum's make forwards to it. Every factory builds a params object
 * from the event. It hands that same object to a SortKeyImpl and to the SortKeyComparatorImpl
 * stored with it, along with a builder the factory creates once.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.sort.EventSortKeyParamsImpl;
import eu.ralravik.RalraVik_cz.data.event.sort.GolfEventSortKeyParamsImpl;
import eu.ralravik.RalraVik_cz.data.event.sort.ReceEventSortKeyParamsImpl;
import eu.ralravik.RalraVik_cz.data.sort.SportIdFormatter;
import eu.ralravik.RalraVik_cz.data.sort.SportIdFormatterImpl;
import eu.ralravik.javalib.data.event.sort.EventSortKeyBuilder;
import eu.ralravik.javalib.data.event.sort.EventSortKeyParams;
import eu.ralravik.javalib.data.event.sort.GolfEventSortKeyBuilder;
import eu.ralravik.javalib.data.event.sort.GolfEventSortKeyParams;
import eu.ralravik.javalib.data.sort.SortKey;
import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.data.sort.SortKeyComparatorImpl;
import eu.ralravik.javalib.data.sort.SortKeyImpl;

public enum SortKeyType implements SortKeyFactory {

    SORT_TYPE_EVENT(new SortKeyFactory() {

        // The builder is built once when the constant is created and is shared by every key this
        // constant makes. It is layered over DEFAULT_SORT_KEY_BUILDER.
        SortKeyBuilder<EventSortKeyParams> eventSortKeyBuilder = new EventSortKeyBuilder(DEFAULT_SORT_KEY_BUILDER);

        @Override
        public SortKey make(EventModel eventModel, SortParams sortParams) {
            EventSortKeyParamsImpl p = new EventSortKeyParamsImpl(eventModel, sortParams, sportIdFormatter);
            return new SortKeyImpl<EventSortKeyParams>(p, eventSortKeyBuilder,  new SortKeyComparatorImpl(p));
        }
    }),

    /**
     * Golf keys use the golf params and builder types and, unlike the other two constants, get no
     * sportIdFormatter.
     */
    SORT_TYPE_NODUEL_GOLF(new SortKeyFactory() {

        SortKeyBuilder<GolfEventSortKeyParams> golfEventSortKeyBuilder = new GolfEventSortKeyBuilder(DEFAULT_SORT_KEY_BUILDER);

        @Override
        public SortKey make(EventModel eventModel, SortParams sortParams) {
            GolfEventSortKeyParamsImpl p = new GolfEventSortKeyParamsImpl(eventModel, sortParams);
            return new SortKeyImpl<GolfEventSortKeyParams>(p, golfEventSortKeyBuilder, new SortKeyComparatorImpl(p));
        }
    }),
    /**
     * Same builder type as SORT_TYPE_EVENT, but its own instance; only the params class differs.
     */
    SORT_TYPE_RACING_EVENT(new SortKeyFactory() {

        SortKeyBuilder<EventSortKeyParams> raceEventSortKeyBuilder = new EventSortKeyBuilder(DEFAULT_SORT_KEY_BUILDER);

        @Override
        public SortKey make(EventModel eventModel, SortParams sortParams) {
            ReceEventSortKeyParamsImpl p = new ReceEventSortKeyParamsImpl(eventModel, sortParams, sportIdFormatter);
            return new SortKeyImpl<EventSortKeyParams>(p, raceEventSortKeyBuilder, new SortKeyComparatorImpl(p));
        }
    });

    private final SortKeyFactory factory;
    /**
     * Enum static fields are initialised after the constants, so this is still null while the
     * factories above are constructed. It is read only inside make, which runs after class
     * initialisation.
     */
    private static final SportIdFormatter sportIdFormatter = new SportIdFormatterImpl();

    SortKeyType(SortKeyFactory factory) {
        this.factory = factory;
    }

    @Override
    public SortKey make(EventModel eventModel, SortParams sortParams) {
        return factory.make(eventModel, sortParams);
    }
}
