package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.League.RaceStageInfoImpl;
import eu.ralravik.RalraVik_cz.data.LeagueModel;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.utils.NumberUtils;

/**
 * Parses the cells of a league row (the cells after ZU) into a LeagueModel.
 *
 * Keys:
 *  ZA: full name ("Country: League")     ZY: country name        ZB: country id
 *  ZL: league name                        ZS: stage name          ZN: short name
 *  ZK: category name                      ZC: tournament stage id ZE: tournament id
 *  ZT: template id                        ZR: raw template id     ZX: sort
 *  ZD: duel flag (0 = no duel)            ZI: standing info (1 table, 2 draw)
 *  ZO: has live table (1)                 ZW: event list layout type id
 *  ZJ: no duel event id                   ZG: stage type id       ZF: stage status type id
 *  ZV: stage status id                    ZH: stage time (s)      ZQ: ranking "id|name"
 *  ZM: meeting "id|name|start|end"        ZP: race stage "start|end|main(1)|info..."
 *  ZGS: golf stableford (1)               ZSR: source type
 * Name keys (ZA, ZY, ZL, ZS, ZN, ZK) may be filled from name data.
 */
public class LeagueModelParser {

    private LeagueModelParser() {
    }

    public static void parse(String key, String value, Object data, LeagueModel model) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        if (parsedKey == null) {
            return;
        }
        switch (parsedKey) {
            case NAME:
                model.name = value;
                break;
            case COUNTRY_NAME:
                model.countryName = value;
                break;
            case COUNTRY_ID:
                model.countryId = NumberUtils.parseIntSafe(value);
                break;
            case LEAGUE_NAME:
                model.leagueName = value;
                break;
            case STAGE_NAME:
                model.stageName = value;
                break;
            case SHORT_NAME:
                model.shortName = value;
                break;
            case CATEGORY_NAME:
                model.categoryName = value;
                break;
            case TOURNAMENT_STAGE_ID:
                // LeagueEntity keeps the stage id in headerId
                model.headerId = value;
                model.tournamentStageId = value;
                break;
            case TOURNAMENT_ID:
                model.tournamentId = value;
                break;
            case TEMPLATE_ID:
                model.templateId = value;
                break;
            case RAW_TEMPLATE_ID:
                model.rawTemplateId = value;
                break;
            case SORT:
                model.sort = value;
                break;
            case DUEL:
                model.isDuel = !"0".equals(value);
                break;
            case STANDING_INFO:
                model.standingInfo = NumberUtils.parseIntSafe(value);
                break;
            case HAS_LIVE_TABLE:
                model.hasLiveTable = "1".equals(value);
                break;
            case LAYOUT_TYPE:
                model.eventListLayoutTypeId = value;
                break;
            case NO_DUEL_EVENT_ID:
                model.noDuelEventId = value;
                break;
            case STAGE_TYPE_ID:
                model.stageTypeId = NumberUtils.parseIntSafe(value);
                break;
            case STAGE_STATUS_TYPE_ID:
                model.stageStatusTypeId = NumberUtils.parseIntSafe(value);
                break;
            case STAGE_STATUS_ID:
                model.stageStatusId = NumberUtils.parseIntSafe(value);
                break;
            case STAGE_TIME:
                model.stageTime = NumberUtils.parseIntSafe(value);
                break;
            case RANKING: {
                String[] parts = value.split("\\|");
                model.rankingId = parts[0];
                model.rankingName = parts.length > 1 ? parts[1] : null;
                break;
            }
            case MEETING: {
                String[] parts = value.split("\\|");
                model.meetingId = parts[0];
                if (parts.length > 1) model.meetingName = parts[1];
                if (parts.length > 2) model.meetingStartTime = NumberUtils.parseIntSafe(parts[2]);
                if (parts.length > 3) model.meetingEndTime = NumberUtils.parseIntSafe(parts[3]);
                break;
            }
            case RACE_STAGE: {
                String[] parts = value.split("\\|");
                RaceStageInfoImpl info = new RaceStageInfoImpl();
                info.startTime = NumberUtils.parseLongSafe(parts[0]);
                if (parts.length > 1) info.endTime = NumberUtils.parseLongSafe(parts[1]);
                if (parts.length > 2) info.isMain = "1".equals(parts[2]);
                info.extraInfo = parts;
                model.raceStageInfo = info;
                break;
            }
            case GOLF_STABLEFORD:
                model.isGolfStableford = "1".equals(value);
                break;
            case SOURCE_TYPE:
                model.sourceType = NumberUtils.parseIntSafe(value, -1);
                break;
        }
    }

    /**
     * True for keys whose value is a name that name data can fill.
     */
    public static boolean fillIndexWithNameData(String key) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        return parsedKey != null && parsedKey.nameData;
    }

    private enum ParsedKeys implements SimpleParser.IdentAble<String> {
        NAME("ZA", true),
        COUNTRY_NAME("ZY", true),
        COUNTRY_ID("ZB", false),
        LEAGUE_NAME("ZL", true),
        STAGE_NAME("ZS", true),
        SHORT_NAME("ZN", true),
        CATEGORY_NAME("ZK", true),
        TOURNAMENT_STAGE_ID("ZC", false),
        TOURNAMENT_ID("ZE", false),
        TEMPLATE_ID("ZT", false),
        RAW_TEMPLATE_ID("ZR", false),
        SORT("ZX", false),
        DUEL("ZD", false),
        STANDING_INFO("ZI", false),
        HAS_LIVE_TABLE("ZO", false),
        LAYOUT_TYPE("ZW", false),
        NO_DUEL_EVENT_ID("ZJ", false),
        STAGE_TYPE_ID("ZG", false),
        STAGE_STATUS_TYPE_ID("ZF", false),
        STAGE_STATUS_ID("ZV", false),
        STAGE_TIME("ZH", false),
        RANKING("ZQ", false),
        MEETING("ZM", false),
        RACE_STAGE("ZP", false),
        GOLF_STABLEFORD("ZGS", false),
        SOURCE_TYPE("ZSR", false);

        private final String ident;
        private final boolean nameData;
        private static SimpleParser.ParsedKeyByIdent<String, ParsedKeys> keysByIdent;

        ParsedKeys(String ident, boolean nameData) {
            this.ident = ident;
            this.nameData = nameData;
        }

        static ParsedKeys getByIdent(String key) {
            if (keysByIdent == null) {
                keysByIdent = new SimpleParser.ParsedKeyByIdent<>(ParsedKeys.values());
            }
            return keysByIdent.getKey(key);
        }

        @Override
        public String getIdent() {
            return ident;
        }
    }
}
