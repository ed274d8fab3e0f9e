/*
 * Immutable holder of the sport's summary parts: the Builder collects the extra data part and
 * build copies it into a final field, so later Builder changes do not reach an already built
 * instance.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.event.detail;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.EventSummaryDataPart;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Summary parts set through the Builder; unset parts are null.
 */
public class EventSummaryPartsImpl implements EventSummaryParts {

    private final EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart;

    private EventSummaryPartsImpl(Builder builder) {
        this.extraEventDataPart = builder.extraEventDataPart;
    }

    @Override
    public EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> getExtraEventDataPart() {
        return extraEventDataPart;
    }

    public static class Builder {
        /**
         * Starts as null, so a sport that never calls the setter reports no extra rows.
         */
        private EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart;

        public Builder setExtraEventDataPart(EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart) {
            this.extraEventDataPart = extraEventDataPart;
            return this;
        }

        /**
         * Each call makes a new instance from the Builder's current value.
         */
        public EventSummaryParts build() {
            return new EventSummaryPartsImpl(this);
        }
    }
}
