/*
 * Defines the kinds of tab on a participant page. Each constant carries an ident used for lookup,
 * a translated title, a fixed event filter and a sort direction, which ParticipantPage combines
 * with a sport rule.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;

import java.util.HashMap;
import java.util.Map;

public enum ParticipantPageTabs implements Tab {

    /**
     * Default tabs for matches participant pages
     */

    RESULTS("results", Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), new HashMap<String, Object>() {{
        // Results keeps only finished events and is sorted descending.
        put(EventListEntity.FilterType.bool.getRuleForMethod("isFinished"), true);
    }}, true),
    FIXTURES("fixtures", Translate.get("TRANS_TOURNAMENT_PAGE_FIXTURES"), new HashMap<String, Object>() {{
        // Fixtures keeps events flagged for the fixtures list and is sorted ascending.
        put(EventListEntity.FilterType.bool.getRuleForMethod("showOnFixturesList"), true);
    }}, false),

    /**
     * Default tabs for races participant pages
     */

    MEETING_ALL("noduel_all", Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), new HashMap<String, Object>(0), true),
    /**
     * Meeting and race tabs carry empty filters, so only the sport rule added by ParticipantPage
     * narrows them.
     */
    RACE_ALL("race_all", Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), new HashMap<String, Object>(0), true);

    /**
     * Tab ident
     */
    private final String ident;

    /**
     * Title for section
     */
    private final String title;

    /**
     * Additional filter for {@link EventListEntity}
     */
    private final Map<String, Object> filter;

    /**
     * SortDescendant
     * Order matches by finish / start / ... desc or asc
     */
    private boolean sortDescendant;

    ParticipantPageTabs(String ident, String title, Map<String, Object> filter, boolean sortDescendant) {
        this.ident = ident;
        this.title = title;
        this.filter = filter;
        this.sortDescendant = sortDescendant;
    }

    /**
     * The sport is ignored; the title was resolved once, when the constant was created.
     */
    @Override
    public String getTitle(Sport sport) {
        return title;
    }

    @Override
    public String getIdent() {
        return ident;
    }

    public boolean isSortDescendant() {
        return sortDescendant;
    }

    /**
     * Linear scan over the constants; an unknown or null ident returns null, so callers must check
     * the result.
     */
    public static ParticipantPageTabs getByIdent(String ident) {
        for (ParticipantPageTabs tab : ParticipantPageTabs.values()) {
            if (tab.ident.equals(ident)) {
                return tab;
            }
        }

        return null;
    }

    public Map<String, Object> getFilter() {
        // Hands out the constant's own map, so any change to it would affect every later use of
        // the tab; ParticipantPage copies it before adding rules.
        return filter;
    }
}
