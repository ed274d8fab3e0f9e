/*
 * Maps event stages to a list-row layout, where each layout pairs a row Layout with a league
 * header kind and can derive its column widths. Chained setters fill one map keyed by stage id
 * plus an optional national suffix, and set two separate defaults, one for global and one for
 * national requests. A lookup tries the exact key first. Global requests then fall back to the
 * global default, and national requests to the national default or, if that is unset, to the
 * global path.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.view.event.list.item.ColumnsEventType;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;

import java.util.HashMap;

public class EventListLayoutType {

    /**
     * A stage can hold a global and a national entry under distinct keys; repeated puts for one
     * key overwrite.
     */
    private HashMap<String, LayoutType> mapStageLayout = new HashMap<>();
    private LayoutType layoutDefault = null;
    /**
     * When set, it takes precedence over a stage's global entry for national lookups that have no
     * national entry of their own.
     */
    private LayoutType layoutDefaultNational = null;

    /**
     * Several constants share a Layout or header kind, e.g. CROSSCOUNTRY_TIMEGAP and
     * ALPINESKIING_TIMEGAP both use Layout.TIMEGAP, so they differ only in id and header.
     */
    public enum LayoutType {
        SKI_JUMPING_FIRST_ROUND("SKI_JUMPING_FIRST_ROUND", Layout.SKIJUMP_FIRST_LENGTH_POINTS, LeagueHeaderType.SKIJUMP_FIRST_LENGTH_POINTS),
        SKI_JUMPING_SECOND_ROUND("SKI_JUMPING_SECOND_ROUND", Layout.SKIJUMP_SECOND_LENGTH_POINTS, LeagueHeaderType.SKIJUMP_SECOND_LENGTH_POINTS),
        SKI_JUMPING_ONE_ROUND("SKI_JUMPING_ONE_ROUND", Layout.SKIJUMP_FIRST_LENGTH_POINTS, LeagueHeaderType.SKIJUMP_ONE_LENGTH_POINTS),
        SKI_JUMPING_TWO_ROUND("SKI_JUMPING_TWO_ROUND", Layout.SKIJUMP_TWO_LENGTH_POINTS, LeagueHeaderType.SKIJUMP_TWO_LENGTH_POINTS),
        SKI_JUMPING_JUMPS_COUNT("SKI_JUMPING_JUMPS_COUNT", Layout.SKIJUMP_JUMPS_COUNT_POINTS, LeagueHeaderType.SKIJUMP_JUMPS_COUNT_POINTS),
        BIATHLON_SHOOTING_TIMEGAP("BIATHLON_SHOOTING_TIMEGAP", Layout.BIATHLON_SHOOTING_TIMEGAP, LeagueHeaderType.BIATHLON_SHOOTING_TIME),
        CROSSCOUNTRY_TIMEGAP("CROSSCOUNTRY_TIMEGAP", Layout.TIMEGAP, LeagueHeaderType.CROSSCOUNTRY_TIME),
        ALPINESKIING_TIMEGAP("ALPINESKIING_TIMEGAP", Layout.TIMEGAP, LeagueHeaderType.ALPINESKIING_TIME),
        ALPINESKIING_TIMEGAPTIME("ALPINESKIING_TIMEGAPTIME", Layout.TIMEGAPTIME, LeagueHeaderType.ALPINESKIING_TIME),
        RACING_MY_TEAMS("RACING_MY_TEAMS", Layout.RACE_MY_TEAMS, LeagueHeaderType.ALPINESKIING_TIME),
        MOTORACING_SPEED_WAY("MOTORACING_SPEED_WAY", Layout.POINTS_RIDES, LeagueHeaderType.POINTS_RIDES)
        ;

        private final String id;
        final Layout layout;
        final LeagueHeaderType leagueHeaderType;

        LayoutType(String id, Layout layout, LeagueHeaderType leagueHeaderType) {
            this.id = id;
            this.layout = layout;
            this.leagueHeaderType = leagueHeaderType;
        }

        public Layout getEventListLayout() {
            return this.layout;
        }

        public LeagueHeaderType getLeagueHeaderType() {
            return leagueHeaderType;
        }

        /**
         * Case-sensitive match on the string id; an unknown or null id gives null.
         */
        public static LayoutType getById(String id) {
            for (LayoutType layout : values()) {
                if (layout.id.equals(id)) {
                    return layout;
                }
            }
            return null;
        }

        /**
         * Get list of columns width
         * @return int array of columns width
         */
        public int[] getColumnsWidth() {
            // Widths follow the order of the layout's column types, index for index; a layout with
            // no columns yields an empty array.
            ColumnsEventType[] columnsEventTypes = layout.getColumnsEventTypes();
            int[] columnsWidth = new int[columnsEventTypes.length];

            for (int i = 0; i < columnsEventTypes.length; i++) {
                columnsWidth[i] = columnsEventTypes[i].getWidth();
            }

            return columnsWidth;
        }
    }

    private String getStageHash(int stageId, boolean isNational) {
        return stageId + (isNational ? "_isNational" : "");
    }

    public EventListLayoutType setStageLayout(EventStage stageType, LayoutType layout) {
        mapStageLayout.put(getStageHash(stageType.getId(), false), layout);
        return this;
    }

    public EventListLayoutType setStageLayoutNational(EventStage stageType, LayoutType layout) {
        mapStageLayout.put(getStageHash(stageType.getId(), true), layout);
        return this;
    }

    public EventListLayoutType setStageLayoutDefault(LayoutType layoutDefault) {
        this.layoutDefault = layoutDefault;
        return this;
    }

    public EventListLayoutType setStageLayoutDefaultNational(LayoutType layoutDefault) {
        this.layoutDefaultNational = layoutDefault;
        return this;
    }

    public LayoutType getStageLayout(EventStage stageType, boolean isNational) {
        return getStageLayout(stageType.getId(), isNational);
    }

    /**
     * Example for national stage 3 with no "3_isNational" entry: if layoutDefaultNational is set,
     * it is returned even when "3" exists. Otherwise the call recurses with false and returns the
     * "3" entry or layoutDefault, which may be null. The recursive call never takes the national
     * branch again.
     */
    public LayoutType getStageLayout(int stageId, boolean isNational) {
        LayoutType i = mapStageLayout.get(getStageHash(stageId, isNational));
        if (i == null) {
            if (isNational) {
                if (layoutDefaultNational != null) {
                    i = layoutDefaultNational;
                } else {
                    i = this.getStageLayout(stageId, false); // stageLayout is same for NATIONAL and globals. get from global
                }
            } else {
                i = layoutDefault;
            }
        }
        return i;
    }
}
