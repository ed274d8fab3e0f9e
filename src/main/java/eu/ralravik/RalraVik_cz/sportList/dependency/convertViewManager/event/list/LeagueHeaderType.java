/*
 * Lists the header styles a league row in the event list can use. The six plain constants carry no
 * data. The winter-sport and motorsport constants pair a stage-info header type with translated
 * column titles. Those titles are fetched through Translate.get while the enum class is
 * initialised, so each constant keeps the text that lookup returned at that time.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.StageInfoHeaderType;

public enum LeagueHeaderType {
    STANDARD,
    GOLF,
    GOLF_NODUEL,
    HORSE_RACING,
    RACING,
    MYTEAMS_LEAGUE,
    // winter sports
    SKIJUMP_FIRST_LENGTH_POINTS(StageInfoHeaderType.HILL_SIZE, Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_JUMP_LENGTH_1_SHORT"), Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_POINTS")),
    SKIJUMP_SECOND_LENGTH_POINTS(StageInfoHeaderType.HILL_SIZE, Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_JUMP_LENGTH_2_SHORT"), Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_POINTS")),
    SKIJUMP_ONE_LENGTH_POINTS(StageInfoHeaderType.HILL_SIZE, Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_JUMP_LENGTH_SHORT"), Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_POINTS")),
    /**
     * This constant has three columns, first jump length, second jump length and points, where its
     * siblings have two.
     */
    SKIJUMP_TWO_LENGTH_POINTS(StageInfoHeaderType.HILL_SIZE, Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_JUMP_LENGTH_1_SHORT"), Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_JUMP_LENGTH_2_SHORT"), Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_POINTS")),
    SKIJUMP_JUMPS_COUNT_POINTS(StageInfoHeaderType.HILL_SIZE, Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_JUMP_COUNT_SHORT"), Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_POINTS")),
    BIATHLON_SHOOTING_TIME(StageInfoHeaderType.DISTANCE, Translate.get("TRANS_WINTER_SPORTS_BIATHLON_SHOOTING_SHORT"), Translate.get("TRANS_WINTER_SPORTS_BIATHLON_TIME")),
    CROSSCOUNTRY_TIME(StageInfoHeaderType.DISTANCE, Translate.get("TRANS_WINTER_SPORTS_CROSS_COUNTRY_TIME")),
    /**
     * This constant has a single column and uses the EMPTY stage-info type instead of a hill size
     * or distance.
     */
    ALPINESKIING_TIME(StageInfoHeaderType.EMPTY, Translate.get("TRANS_WINTER_SPORTS_ALPINE_SKIING_TIME")),

    // motorsports
    POINTS_RIDES(StageInfoHeaderType.PLACE,
            Translate.get("TRANS_MOTORSPORT_MOTO_RACING_POINTS"),
            Translate.get("TRANS_MOTORSPORT_MOTO_RACING_RIDES")
    );

    /**
     * This field stays null for every constant created through the no-argument constructor.
     */
    private StageInfoHeaderType stageInfoHeaderType;
    private String[] textsHeaderColumns;

    LeagueHeaderType() {

    }

    /**
     * The varargs array is stored as given, so the column count equals the number of texts passed,
     * e.g. 3 for SKIJUMP_TWO_LENGTH_POINTS and 1 for CROSSCOUNTRY_TIME.
     */
    LeagueHeaderType(StageInfoHeaderType stageInfoHeaderType, String... textsHeaderColumns) {
        this.stageInfoHeaderType = stageInfoHeaderType;
        this.textsHeaderColumns = textsHeaderColumns;
    }

    public StageInfoHeaderType getStageInfoHeaderType() {
        return stageInfoHeaderType;
    }

    /**
     * This returns null for STANDARD through MYTEAMS_LEAGUE; otherwise it returns the stored array
     * in display order.
     */
    public String[] getTextsHeaderColumns() {
        return textsHeaderColumns;
    }
}
