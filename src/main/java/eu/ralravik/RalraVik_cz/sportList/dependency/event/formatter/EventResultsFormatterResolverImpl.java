/*
 * Holds three result formatters, one each for the event list, the event detail score and the final
 * score on the detail, and returns them unchanged. The nested Builder starts from duel defaults
 * and lets callers replace any of them before build creates the resolver.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter;

import eu.ralravik.RalraVik_cz.data.event.formatter.DuelEventResultsFinalScoreFormatter;
import eu.ralravik.RalraVik_cz.data.event.formatter.DuelEventResultsFormatter;
import eu.ralravik.RalraVik_cz.data.event.formatter.EventResultsFormatter;

/**
 * Most simple implementation of EventResultsFormatterResolver
 */
public class EventResultsFormatterResolverImpl implements EventResultsFormatterResolver {
    /**
     * The three formatters are set only in the constructor and have no setters, so a built
     * resolver keeps the same formatters for its lifetime.
     */
    private EventResultsFormatter eventListFormatter;
    private EventResultsFormatter eventDetailFormatter;
    private EventResultsFormatter eventFinalScoreFormatter;

    /**
     * Arguments are stored as passed; a null argument is later returned as null by the matching
     * getter.
     */
    public EventResultsFormatterResolverImpl(EventResultsFormatter eventListFormatter, EventResultsFormatter eventDetailFormatter, EventResultsFormatter eventFinalScoreFormatter) {
        this.eventListFormatter = eventListFormatter;
        this.eventDetailFormatter = eventDetailFormatter;
        this.eventFinalScoreFormatter = eventFinalScoreFormatter;
    }

    @Override
    public EventResultsFormatter forEventList() {
        return eventListFormatter;
    }

    @Override
    public EventResultsFormatter forEventDetail() {
        return eventDetailFormatter;
    }

    @Override
    public EventResultsFormatter forEventFinalScore() {
        return eventFinalScoreFormatter;
    }

    public static class Builder {
        /**
         * One static DuelEventResultsFormatter is shared by every Builder and serves as both the
         * list and the detail default.
         */
        private static final EventResultsFormatter DEFAULT_FORMATTER = new DuelEventResultsFormatter();
        private EventResultsFormatter eventListFormatter = DEFAULT_FORMATTER;
        private EventResultsFormatter eventDetailFormatter = DEFAULT_FORMATTER;
        /**
         * Unlike the other two defaults, the final-score default is created anew for each Builder.
         */
        private EventResultsFormatter eventFinalScoreFormatter = new DuelEventResultsFinalScoreFormatter();

        /**
         * Each setter returns the builder for chaining; setting the same formatter twice keeps the
         * last value.
         */
        public Builder setEventListFormatter(EventResultsFormatter eventListFormatter) {
            this.eventListFormatter = eventListFormatter;
            return this;
        }

        public Builder setEventDetailFormatter(EventResultsFormatter eventDetailFormatter) {
            this.eventDetailFormatter = eventDetailFormatter;
            return this;
        }

        public Builder setEventFinalScoreFormatter(EventResultsFormatter eventFinalScoreFormatter) {
            this.eventFinalScoreFormatter = eventFinalScoreFormatter;
            return this;
        }

        /**
         * Each call creates a new resolver from the builder's current values, so later setter
         * calls do not affect resolvers already built.
         */
        public EventResultsFormatterResolver build() {
            return new EventResultsFormatterResolverImpl(eventListFormatter, eventDetailFormatter, eventFinalScoreFormatter);
        }
    }
}
