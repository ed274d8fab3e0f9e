/*
 * Keeps a process-wide registry of Sport objects, one per sport id, filled once during class
 * initialization from the sport types that SportsGetter supplies. Each registered Sports instance
 * wraps a SportType and forwards nearly every call to it. The static lookups return copies of the
 * registry's collections. Parent and child links are mapped back through getById, so they only
 * resolve to sports that are in the registry.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.StageTimeConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Sports implements Sport {

    /**
     * The static fields are declared above the static block, so they already exist when it runs
     * and calls addSport; moving the block above them would make addSport hit null collections.
     */
    private static final HashMap<Integer, Sport> sportsById = new HashMap<>();
    /**
     * Filled under the same condition as myTeamsSports, so it holds exactly the ids of those
     * sports.
     */
    private static final Set<Integer> sportsWithSearchEnable = new HashSet<>();
    private static final Set<Sport> myTeamsSports = new HashSet<>();
    /**
     * Null if the getter's default sport id is not among the registered ones.
     */
    private static final Sport defaultSport;

    private final SportType sport;

    static {
        // Registers each top-level type and then its direct children; deeper descendants are
        // registered only if they also appear at one of these two levels.
        SportGetter sportGetter = new SportsGetter();
        for (SportType sportType : sportGetter.getSports()) {
            addSport(sportType);
            for (SportType childSportType : sportType.getChildrenSportTypes()) {
                addSport(childSportType);
            }
        }
        defaultSport = sportsById.get(sportGetter.getDefaultSport().getId());
    }

    private static void addSport(SportType sportType) {
        // The first registration of an id wins, and later types with the same id are ignored,
        // including for the my-teams sets. With one wrapper per id, the identity-based equality
        // these objects inherit still matches by id inside the HashSets.
        if (!sportsById.containsKey(sportType.getId())) {
            final Sports innerSport = new Sports(sportType);
            sportsById.put(sportType.getId(), innerSport);
            if (sportType.myTeamsEnabled()) {
                myTeamsSports.add(innerSport);
                sportsWithSearchEnable.add(sportType.getId());
            }
        }
    }

    /**
     * These lookups return new sets so that callers cannot alter the static registry.
     */
    public static Set<Sport> getMyTeamsSports() {
        return new HashSet<>(myTeamsSports);
    }

    public static Set<Sport> getAllowedSports() {
        return new HashSet<Sport>(sportsById.values());
    }

    public static Set<Integer> getAllowedSportIds() {
        return new HashSet<Integer>(sportsById.keySet());
    }

    public static Collection<Integer> getSportsWithSearchEnable() {
        return new HashSet<>(sportsWithSearchEnable);
    }

    /**
     * Returns null for an id that was never registered.
     */
    public static Sport getById(int sportId) {
        return sportsById.get(sportId);
    }

    public static Sport getDefaultSport() {
        return defaultSport;
    }
    private Sports(SportType sport) {this.sport = sport;}

    @Override
    public boolean isParentSport() {
        return sport.isParentSportType();
    }

    @Override
    public String getName() {
        return sport.getName();
    }

    @Override
    public String getMenuName() {
        return sport.getMenuName();
    }

    @Override
    public String getMenuSubTitle() {
        return sport.getMenuSubTitle();
    }

    @Override
    public String getActionBarName() {
        return getMenuName();
    }

    @Override
    public int getId() {
        return sport.getId();
    }

    @Override
    public Bookmaker getMainBookmaker() {
        return sport.getMainBookmaker();
    }

    @Override
    public boolean isEventSummaryUpdatedFromEventList() {
        return sport.isEventSummaryUpdatedFromEventList();
    }

    @Override
    public String getTrans(int id) {
        return sport.getTrans(id);
    }

    @Override
    public boolean myTeamsEnabled() {
        return sport.myTeamsEnabled();
    }

    @Override
    public boolean participantPageEnabled() {
        return sport.participantPageEnabled();
    }

    @Override
    public boolean isLeagueStagesFragmentEnabled() {
        return sport.isLeagueStagesFragmentEnabled();
    }

    @Override
    public boolean hasSingleRowScore() {
        return sport.hasSingleRowScore();
    }

    @Override
    public String eventStageGetName(EventStage eventStage) {
        return sport.eventStageGetName(eventStage);
    }

    @Override
    public String eventStageGetNameEventList(EventStage eventStage) {
        return sport.eventStageGetNameEventList(eventStage);
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return sport.getLayoutHelper();
    }

    @Override
    public StageTimeConfig getStageTime(boolean getContinueDuration) {
        return sport.getStageTime(getContinueDuration);
    }

    @Override
    public EventDetailSummaryViewFactory getEventDetailSummaryViewFactory() {
        return sport.getEventDetailSummaryViewFactory();
    }

    @Override
    public ActionBarConfig getActionBarConfig() {
        return sport.getActionBarConfig();
    }

    @Override
    public boolean hasMatchHistorySubMenu() {
        return sport.hasMatchHistorySubMenu();
    }

    @Override
    public Sport getParentSport() {
        // Null when the type has no parent or when the parent's id was never registered.
        SportType parentSportType = sport.getParentSport();
        return parentSportType == null ? null : getById(parentSportType.getId());
    }

    @Override
    public Set<Sport> getChildrenSports() {
        // A child whose id is missing from the registry adds a single null element to this
        // HashSet.
        Set<Sport> sports = new HashSet<>();
        for (SportType type: sport.getChildrenSportTypes()) {
            sports.add(Sports.getById(type.getId()));
        }
        return sports;
    }

    @Override
    public boolean isEventDetailDisabled() {
        return sport.isEventDetailDisabled();
    }

    @Override
    public boolean isParticipantLogoInEventListEnabled() {
        return sport.isParticipantLogoInEventListEnabled();
    }

    @Override
    public String toString() {
        return "Sports{" +
                "sport=" + sport +
                '}';
    }


    /**
     * Supplies the sport types and default sport that fill the registry; the static block always
     * uses a SportsGetter.
     */
    interface SportGetter {
        Set<SportType> getSports();

        SportType getDefaultSport();
    }
}
