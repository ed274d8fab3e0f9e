/*
 * Enumerates the event-list row layouts, each pairing a layout resource, an adapter view type and
 * a filler type, plus, for column rows, the column kinds to show. The two static getLayout
 * overloads pick a constant for an event model: one asks the sport's layout helper, the other a
 * resolver obtained from the league-based dependency config. The chosen constant then builds its
 * ConvertViewManager by handing itself and its column list to its filler type. Many constants
 * share a resource and view type: every COLUMNS-filler constant uses the columns layout and the
 * EVENT_ROW_LAYOUT_COLUMNS view type and differs only in its column kinds.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * Event list layout
 *
 */
public enum Layout {

    /**
     * Constants with no trailing column kinds get a zero-length columnsEventTypes array from the
     * varargs constructor, not null.
     */
    SETS(
            R.layout.fragment_event_list_event_layout_sets,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_SETS,
            EventViewFactory.FillerType.DUEL
    ),
    ONE_RESULT(
            R.layout.fragment_event_list_event_layout_one_result,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_ONE_RESULT,
            EventViewFactory.FillerType.DUEL
    ),
    DOUBLE_DEFAULT(
            R.layout.fragment_event_list_event_layout_double_default,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_DOUBLE_DEFAULT,
            EventViewFactory.FillerType.DUEL
    ),
    NO_DUEL_GOLF(
            R.layout.fragment_event_list_event_layout_no_duel_golf,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_NO_DUEL_GOLF,
            EventViewFactory.FillerType.GOLF
    ),
    DEFAULT(
            R.layout.fragment_event_list_event_layout_default_grid,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_DEFAULT,
            EventViewFactory.FillerType.DUEL
    ),
    RACING(
            R.layout.fragment_event_list_event_layout_racing,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_RACING,
            EventViewFactory.FillerType.RACING
    ),
    HORSE(R.layout.fragment_event_list_event_layout_racing_extra_row,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_HORSE,
            EventViewFactory.FillerType.HORSE
    ),

    /**
     * The ski-jump, biathlon, time-gap and rides constants differ only in the column kinds passed
     * after the filler type; the array keeps them in the listed order.
     */
    SKIJUMP_FIRST_LENGTH_POINTS(
            R.layout.fragment_event_list_event_layout_columns,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_COLUMNS,
            EventViewFactory.FillerType.COLUMNS,
            ColumnsEventType.LENGTH_SKI_JUMP_1, ColumnsEventType.POINTS),
    SKIJUMP_SECOND_LENGTH_POINTS(
            R.layout.fragment_event_list_event_layout_columns,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_COLUMNS,
            EventViewFactory.FillerType.COLUMNS,
            ColumnsEventType.LENGTH_SKI_JUMP_2, ColumnsEventType.POINTS),
    SKIJUMP_TWO_LENGTH_POINTS(
            R.layout.fragment_event_list_event_layout_columns,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_COLUMNS,
            EventViewFactory.FillerType.COLUMNS,
            ColumnsEventType.LENGTH_SKI_JUMP_1, ColumnsEventType.LENGTH_SKI_JUMP_2, ColumnsEventType.POINTS),
    SKIJUMP_JUMPS_COUNT_POINTS(
            R.layout.fragment_event_list_event_layout_columns,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_COLUMNS,
            EventViewFactory.FillerType.COLUMNS,
            ColumnsEventType.COUNT_SKI_JUMP, ColumnsEventType.POINTS),

    BIATHLON_SHOOTING_TIMEGAP(R.layout.fragment_event_list_event_layout_columns,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_COLUMNS,
            EventViewFactory.FillerType.COLUMNS, ColumnsEventType.SHOOTING_BIATHLON, ColumnsEventType.TIME_GAP),

    TIMEGAP(R.layout.fragment_event_list_event_layout_columns,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_COLUMNS,
            EventViewFactory.FillerType.COLUMNS, ColumnsEventType.TIME_GAP),

    TIMEGAPTIME(R.layout.fragment_event_list_event_layout_columns,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_COLUMNS,
            EventViewFactory.FillerType.COLUMNS, ColumnsEventType.TIME_GAP_TIME),

    /**
     * Uses the same resource and view type as SETS, so the adapter treats both as one view type;
     * only the TENNIS_DUEL filler differs.
     */
    TENNIS_SETS_INTERRUPTED(
            R.layout.fragment_event_list_event_layout_sets,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_SETS,
            EventViewFactory.FillerType.TENNIS_DUEL
    ),
    NO_DUEL_GOLF_TWO_PARTICIPANTS(
            R.layout.fragment_event_list_event_layout_no_duel_golf_two_participants,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_NO_DUEL_GOLF_TWO_PARTICIPANTS,
            EventViewFactory.FillerType.GOLF
    ),
    RACE_MY_TEAMS(
            R.layout.fragment_event_list_event_layout_racing_my_teams,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_RACING_MY_TEAMS,
            EventViewFactory.FillerType.RACING_MY_TEAMS
    ),
    STAGE_MY_TEAMS(
            R.layout.fragment_event_list_event_layout_stage_my_teams,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_STAGE_MY_TEAMS,
            EventViewFactory.FillerType.STAGE_MY_TEAMS
    ),
    POINTS_RIDES(
            R.layout.fragment_event_list_event_layout_columns,
            EventListAdapter.ViewType.EVENT_ROW_LAYOUT_COLUMNS,
            EventViewFactory.FillerType.COLUMNS, ColumnsEventType.POINTS_BY_RIDES, ColumnsEventType.RIDES)
    ;


    /**
     * Package-visible so code in this package can read the resource without the getter.
     */
    final int resource;
    final EventListAdapter.ViewType viewType;

    private final EventViewFactory.FillerType fillerType;
    /**
     * Holds the varargs array as passed; it is never null because Java builds an empty array when
     * no column kinds are given.
     */
    private final ColumnsEventType[] columnsEventTypes;

    Layout(int resource, EventListAdapter.ViewType type, EventViewFactory.FillerType fillerType, ColumnsEventType... columnsEventTypes) {
        this.resource = resource;
        this.viewType = type;
        this.fillerType = fillerType;
        this.columnsEventTypes = columnsEventTypes;
    }

    public int getResource() {
        return resource;
    }

    /**
     * Get layout based on model, resolved via the model's sport layout helper.
     */
    public static Layout getLayout(EventModel m) {
        // Looks up the sport by m.sportId and lets that sport's layout helper choose; the result
        // depends entirely on the helper.
        return Sports.getById(m.sportId).getLayoutHelper().getEventListLayout(m);
    }

    /**
     * Get layout based on model and config, resolved via Dependency for the model's league.
     */
    public static Layout getLayout(EventModel m, EventListConvertViewManagerConfig config) {
        // Builds a dependency config from m.league and lets its resolver choose using both the
        // model and the row config, so layouts can vary per league.
        return Dependency.getForConfig(DependencyConfig.forLeague(m.league))
                .getEventListLayoutResolver().getLayoutFor(m, config);
    }

    public EventListAdapter.ViewType getType() {
        return viewType;
    }

    public ConvertViewManager<EventEntity> makeConvertViewManager(EventListConvertViewManagerConfig config) {
        // Passes this constant and its column kinds so the filler type can build a manager bound
        // to this layout's resource and columns.
        return fillerType.makeConvertViewManager(config, this, columnsEventTypes);
    }

    /**
     * If layout is COLUMNS type, returns used ColumnsEventTypes.
     * Else empty array.
     */
    public ColumnsEventType[] getColumnsEventTypes() {
        // Returns the same array instance handed to makeConvertViewManager, not a copy.
        return columnsEventTypes;
    }
}
