/*
 * Resolves and caches the parser for an event's summary tab. A ColumnsParser is built per sport
 * and event layout id when the sport's non-duel dependency defines a detail layout for that id. In
 * every other case callers get a single parser picked by the summary type, created on the first
 * call to the no-argument method. Both caches live as long as this object, and the keyed method
 * falls back to the shared field without ever filling it.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.ColumnsParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.CyclingParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.GolfParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.HorizontalParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.TeamMembersImpl;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.TeamMembersParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.VerticalParser;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SummaryTabConvertViewManager;
import eu.ralravik.javalib.parser.Parser;

import java.util.HashMap;
import java.util.Map;

public class SummaryParserResolver {

    private final SummaryTabConvertViewManager summaryConvertViewManager;
    private final SportSummaryType params;
    /**
     * This field stays null until getSummaryParser() first runs successfully; the keyed lookup
     * returns it on a miss, so that lookup can return null before then.
     */
    private Parser<EventModel> parser;
    /**
     * Each key is the sport's string form, an underscore and the layout id; a null layout id
     * becomes the text "null" through string concatenation.
     */
    private Map<String, Parser<EventModel>> parserBySportAndLayout = new HashMap<>();

    public SummaryParserResolver(SummaryTabConvertViewManager summaryConvertViewManager, SportSummaryType params) {
        this.summaryConvertViewManager = summaryConvertViewManager;
        this.params = params;
    }

    public Parser<EventModel> getSummaryParser() {
        if (parser == null) {
            // Each of the four handled types builds a different parser. The horizontal and golf
            // parsers each get their own team-members parser, and the racing parser gets the
            // cycling and jersey managers from the summary manager.
            switch (params) {
                case VERTICAL:
                    parser = new VerticalParser();
                    break;
                case HORIZONTAL:
                    parser = new HorizontalParser(new TeamMembersParser(new TeamMembersImpl()));
                    break;
                case GOLF:
                    parser = new GolfParser(new TeamMembersParser(new TeamMembersImpl()));
                    break;
                case RACING:
                    parser = new CyclingParser(summaryConvertViewManager.getCyclingConvertViewManager(), summaryConvertViewManager.getJerseyConvertViewManager());
                    break;
                // Any other type throws, and because parser stays null, every later call throws
                // again.
                default:
                    throw new IllegalArgumentException("Unknown summary type!!");
            }
        }

        return parser;
    }

    public Parser<EventModel> getSummaryParser(Sport sport, String eventLayoutTypeId) {
        final String key = sport + "_" + eventLayoutTypeId;
        // Only hits are stored, so when no detail layout exists the dependency lookup is repeated
        // on each call with that key.
        if (!parserBySportAndLayout.containsKey(key)) {
            Dependency dep = Dependency.getForConfig(DependencyConfig.forSportNoDuel(sport));
            EventDetailLayoutType detail = dep.getEventDetailLayoutType(eventLayoutTypeId);
            if (detail != null) {
                parserBySportAndLayout.put(
                        key,
                        new ColumnsParser(summaryConvertViewManager, detail, new TeamMembersParser(new TeamMembersImpl()))
                );
            }
        }
        // A miss returns the type-based field directly rather than calling getSummaryParser(), so
        // it yields null if that method has not run yet.
        return parserBySportAndLayout.containsKey(key) ? parserBySportAndLayout.get(key) : parser;
    }
}
