/*
 * Forwards every highlights row to one parser that is chosen from the event's league at startFeed
 * and held in a static field. Calls must therefore come as startFeed, rows, then endFeed, and only
 * one highlights feed can be parsed at a time. endFeed wraps the parsed list and the event in a
 * provider that decides when highlights are hidden and builds their list rows.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.highlights.EventHighlightsProvider;
import eu.ralravik.javalib.data.event.highlights.HighlightListModel;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;
import eu.ralravik.javalib.parser.Parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Highlights feed (df_hi_): parsed by the sport's highlights parser into the event's highlights
 * provider.
 */
public class EventHighlightsParser extends EventDetailParser.Parser {

    /**
     * Set by startFeed and cleared by endFeed; the row methods rely on it between those two calls.
     */
    private static Parser<HighlightListModel> parser;

    public static void startFeed(EventModel event) {
        parser = event.league.getDependencyResolver().getParserResolver().getHighlightsParser();
        // Null is passed as the target model, and the result is read later through getParsedModel.
        parser.startFeed(null);
    }

    public static void startRow(EventModel event) {
        parser.startRow(null);
    }

    public static void parse(String key, String value, EventModel event) {
        parser.parse(null, key, value);
    }

    public static void endRow(EventModel event) {
        parser.endRow(null);
    }

    public static void endFeed(EventModel event) {
        parser.endFeed(null);
        // The provider takes the model before the parser is dropped on the next line.
        event.eventHighlightsProvider = new HighlightsProvider(event, parser.getParsedModel());
        parser = null;
    }

    /**
     * Highlights may be shown for the feed's number of hours after the event ended (0: always).
     */
    private static class HighlightsProvider implements EventHighlightsProvider<TabFragment.TabListableInterface> {
        private final EventModel event;
        private final HighlightListModel highlights;
        /**
         * Set by clearHighlightsList. Once set, makeHighlightsList returns an empty list, and
         * nothing here resets it.
         */
        private boolean cleared;

        HighlightsProvider(EventModel event, HighlightListModel highlights) {
            this.event = event;
            this.highlights = highlights;
        }

        @Override
        public boolean isHighlihtsDisabled(long timeInMillis) {
            int hours = highlights.getEnableIntervalHours();
            // event.endTime is in seconds and becomes milliseconds after the window is added. For
            // example, endTime 1000 with 2 hours gives (1000+7200)*1000 = 8,200,000 ms, and any
            // later time disables highlights. A zero interval or a zero end time never disables
            // them.
            return hours > 0 && event.endTime > 0 && (event.endTime + hours * 3600L) * 1000L < timeInMillis;
        }

        @Override
        public void clearHighlightsList() {
            cleared = true;
        }

        @Override
        public List<TabFragment.TabListableInterface> makeHighlightsList() {
            List<TabFragment.TabListableInterface> rows = new ArrayList<>();
            if (!cleared) {
                for (HighlightModel highlight : highlights.getHighlights()) {
                    // Each call rebuilds the list, making a new wrapper per highlight with the
                    // league's highlight row view resolver.
                    rows.add(new TabFragmentListableWrapper<>(highlight,
                            Dependency.getForConfig(DependencyConfig.forLeague(event.league)).convertViewManagerResolver().forEventHighlightRow(),
                            TabFragment.TabListableInterface.ViewType.HIGHLIGHT_ROW));
                }
            }
            return rows;
        }
    }
}
