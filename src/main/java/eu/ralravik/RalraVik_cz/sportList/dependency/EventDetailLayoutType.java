/*
 * Maps event stages to a detail-screen layout, where each layout bundles column kinds, header
 * texts and integer data codes. Callers build the mapping with the chained setters. Per-stage
 * layouts for global and national events go into one map, keyed by a string that joins the stage
 * id with an optional national suffix. A lookup tries the exact key first, then, for national
 * requests, the global entry of the same stage, and finally the default layout.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.ColumnsDetailType;

import java.util.HashMap;

public class EventDetailLayoutType {
    /**
     * Keys come from getStageHash, so a stage can hold one global and one national layout side by
     * side; a second put for the same key replaces the first.
     */
    private HashMap<String, LayoutType> mapStageLayout = new HashMap<>();
    /**
     * Returned for any stage without an entry; it stays null until setStageLayoutDefault is
     * called, and until then lookups that find nothing return null.
     */
    private LayoutType layoutDefault;

    /**
     * Stage kinds with fixed integer ids; the map keys are built from these ids, not from the
     * constant names.
     */
    public enum StageType {
        STAGE__NOT_DEFINED(-2), STAGE_EMPTY(-1), STAGE_DEFAULT(0), STAGE_MAIN(1);

        private int id;

        StageType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Scans every constant in turn; an id that is not listed, such as 7, yields
         * STAGE__NOT_DEFINED rather than null, so the result is never null.
         */
        public static StageType getById(int id) {
            for (StageType stage : values()) {
                if (stage.id == id) {
                    return stage;
                }
            }
            return STAGE__NOT_DEFINED;
        }
    }

    /**
     * Each layout bundles the column kinds, header texts and data codes for one sport view; the
     * string id equals the constant name and is what getById matches against.
     */
    public enum LayoutType {
        SKI_JUMPING_POINTS("SKI_JUMPING_POINTS", TextsHeader.SKI_JUMPING_POINTS, DataTypes.SKI_JUMPING_POINTS,
                ColumnsDetailType.POINTS),
        SKI_JUMPING_JUMP_POINTS("SKI_JUMPING_JUMP_POINTS", TextsHeader.SKI_JUMPING_JUMP_POINTS, DataTypes.SKI_JUMPING_JUMP_POINTS,
                ColumnsDetailType.LENGTH_SKI_JUMP, ColumnsDetailType.POINTS),
        SKI_JUMPING_JUMPS_COUNT_POINTS("SKI_JUMPING_JUMPS_COUNT_POINTS", TextsHeader.SKI_JUMPING_JUMPS_COUNT_POINTS, DataTypes.SKI_JUMPING_JUMPS_COUNT_POINTS,
                ColumnsDetailType.COUNT_SKI_JUMP, ColumnsDetailType.POINTS),
        BIATHLON_SHOOTING_TIME_GAP("BIATHLON_SHOOTING_TIME_GAP", TextsHeader.BIATHLON_SHOOTING_TIME_GAP, DataTypes.BIATHLON_SHOOTING_TIME_GAP,
                ColumnsDetailType.SHOOTING_BIATHLON, ColumnsDetailType.TIME, ColumnsDetailType.GAP),
        CROSSCOUNTRY_TIME_GAP("CROSSCOUNTRY_TIME_GAP", TextsHeader.CROSSCOUNTRY_TIME_GAP, DataTypes.CROSSCOUNTRY_TIME_GAP,
                ColumnsDetailType.TIME, ColumnsDetailType.GAP),
        ALPINESKIING_TIME_GAP("ALPINESKIING_TIME_GAP", TextsHeader.ALPINESKIING_TIME_GAP, DataTypes.ALPINESKIING_TIME_GAP,
                ColumnsDetailType.TIME, ColumnsDetailType.GAP),
        MOTORACING_SPEED_WAY("MOTORACING_SPEED_WAY", TextsHeader.MOTORACING_SPEEDWAY, DataTypes.MOTORACING_SPEEDWAY,
                ColumnsDetailType.POINTS);

        private final String id;
        private final TextsHeader textsHeader;
        private final DataTypes dataTypes;
        private final ColumnsDetailType[] columnsDetailTypes;

        /**
         * The varargs column list keeps the order given in the constant, and getColumnsDetailTypes
         * returns it in that order.
         */
        LayoutType(String id, TextsHeader textsHeader, DataTypes dataTypes, ColumnsDetailType ...columnsDetailTypes) {
            this.id = id;
            this.textsHeader = textsHeader;
            this.dataTypes = dataTypes;
            this.columnsDetailTypes = columnsDetailTypes;
        }

        /**
         * The stored array itself is returned, so a change made by one caller is seen by every
         * later caller of this constant.
         */
        public ColumnsDetailType[] getColumnsDetailTypes() {
            return columnsDetailTypes;
        }

        public String[] getTextsHeader() {
            return textsHeader.getTexts();
        }

        public int[] getDataTypes() {
            return dataTypes.getDataTypes();
        }

        /**
         * Exact, case-sensitive match on the string id; an unknown or null id returns null, so
         * callers must check the result.
         */
        public static LayoutType getById(String id) {
            for (LayoutType layout : values()) {
                if (layout.id.equals(id)) {
                    return layout;
                }
            }
            return null;
        }
    }

    /**
     * Header labels per layout; Translate.get runs once per key when this enum is first
     * initialized, and getTexts hands back those stored strings without calling it again.
     */
    private enum TextsHeader {
        SKI_JUMPING_POINTS(Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_POINTS")),
        SKI_JUMPING_JUMP_POINTS(Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_JUMP_LENGTH_SHORT"),
                Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_POINTS")),
        SKI_JUMPING_JUMPS_COUNT_POINTS(Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_JUMP_COUNT_SHORT"),
                Translate.get("TRANS_WINTER_SPORTS_SKI_JUMPING_POINTS")),
        BIATHLON_SHOOTING_TIME_GAP(Translate.get("TRANS_WINTER_SPORTS_BIATHLON_SHOOTING_SHORT"),
                Translate.get("TRANS_WINTER_SPORTS_BIATHLON_TIME"),
                Translate.get("TRANS_WINTER_SPORTS_BIATHLON_DIFF")),
        CROSSCOUNTRY_TIME_GAP(Translate.get("TRANS_WINTER_SPORTS_CROSS_COUNTRY_TIME"),
                Translate.get("TRANS_WINTER_SPORTS_CROSS_COUNTRY_DIFF")),
        ALPINESKIING_TIME_GAP(Translate.get("TRANS_WINTER_SPORTS_ALPINE_SKIING_TIME"),
                Translate.get("TRANS_WINTER_SPORTS_ALPINE_SKIING_DIFF")),
        MOTORACING_SPEEDWAY(Translate.get("TRANS_MOTORSPORT_MOTO_RACING_POINTS"));

        private String[] texts;

        TextsHeader(String ...texts) {
            this.texts = texts;
        }

        public String[] getTexts() {
            return texts;
        }
    }

    /**
     * Integer data codes per layout, kept in the listed order; their count need not equal the
     * number of headers, e.g. SKI_JUMPING_JUMP_POINTS has three codes but two header texts.
     */
    private enum DataTypes {
        SKI_JUMPING_POINTS(2),
        SKI_JUMPING_JUMP_POINTS(3, 4, 2),
        SKI_JUMPING_JUMPS_COUNT_POINTS(21, 2),
        BIATHLON_SHOOTING_TIME_GAP(9, 10, 5, 6),
        CROSSCOUNTRY_TIME_GAP(5, 6),
        ALPINESKIING_TIME_GAP(5, 6),
        MOTORACING_SPEEDWAY(22, 2);

        private final int[] dataTypes;

        DataTypes(int ...dataTypes) {
            this.dataTypes = dataTypes;
        }

        public int[] getDataTypes() {
            return dataTypes;
        }
    }

    /**
     * Builds the map key, e.g. stage 1 gives "1" and national stage 1 gives "1_isNational", which
     * keeps both variants apart in the same map.
     */
    private String getStageHash(int stageId, boolean isNational) {
        return stageId + (isNational ? "_isNational" : "");
    }

    /**
     * Registers the global layout for a stage and returns this, so calls can be chained while a
     * sport is configured.
     */
    public EventDetailLayoutType setStageLayout(StageType stageType, LayoutType layout) {
        mapStageLayout.put(getStageHash(stageType.getId(), false), layout);
        return this;
    }

    public EventDetailLayoutType setStageLayoutDefault(LayoutType layoutDefault) {
        this.layoutDefault = layoutDefault;
        return this;
    }

    /**
     * Registers a layout used only for national requests of this stage; without it, national
     * lookups reuse the stage's global entry.
     */
    public EventDetailLayoutType setStageLayoutNational(StageType stageType, LayoutType layout) {
        mapStageLayout.put(getStageHash(stageType.getId(), true), layout);
        return this;
    }

    public LayoutType getStageLayout(StageType stageType, boolean isNational) {
        return getStageLayout(stageType.getId(), isNational);
    }

    /**
     * Resolution order is the exact key, then for national requests the global key of the same
     * stage, then layoutDefault. Example: with only setStageLayout(STAGE_MAIN, X), a national
     * query for STAGE_MAIN misses "1_isNational", recurses with false, finds "1" and returns X,
     * while a query for STAGE_EMPTY finds no key and gets layoutDefault. The recursive call passes
     * false, so recursion goes at most one level deep.
     */
    private LayoutType getStageLayout(int stageId, boolean isNational) {
        LayoutType i = mapStageLayout.get(getStageHash(stageId, isNational));
        if (i == null) {
            if (isNational) {
                i = this.getStageLayout(stageId, false); // stageLayout is same for NATIONAL and globals. get from global
            } else {
                i = layoutDefault;
            }
        }
        return i;
    }
}
