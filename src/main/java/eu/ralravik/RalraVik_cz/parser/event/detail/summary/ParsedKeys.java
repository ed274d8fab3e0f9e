package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

/**
 * Keys of the summary feed (df_su_), shared by the summary parsers of all layouts. They differ
 * from the event keys (EventModelParser), which the horizontal parser passes unknown keys to.
 */
enum ParsedKeys {
    // stage rows
    STAGE_NAME("SAN"),
    RESULT_HOME("SRH"),
    RESULT_AWAY("SRA"),
    STAGE_STATUS("SST"),
    // incident rows
    TIME("ITM"),
    TIME_SEC("ITS"),
    SIDE("ISD"),
    PARTICIPANT_NAME("IPN"),
    ADDED_TIME("IAT"),
    INCIDENT_TYPE("ITY"),
    INCIDENT_SUBTYPE("IST"),
    INCIDENT_NAME("INM"),
    INCIDENT_SUBNAME("ISN"),
    // event values
    FINAL_SCORE("FSC"),
    BEST_OF_FRAMES("BOF"),
    MATCH_TIME_OVERALL("MTO"),
    MATCH_TIME_PART_1("MT1"),
    MATCH_TIME_PART_2("MT2"),
    MATCH_TIME_PART_3("MT3"),
    MATCH_TIME_PART_4("MT4"),
    MATCH_TIME_PART_5("MT5"),
    DATA_TYPE_ID("DTI"),
    DATA_TYPE_VALUE("DTV"),
    // golf
    GOLF_ROUND("GR"),
    GOLF_ROUND_HOLE_DATA("GRH"),
    GOLF_ROUND_HOLE_HOME_PARTICIPANT_DATA("GRA"),
    GOLF_ROUND_HOLE_AWAY_PARTICIPANT_DATA("GRB"),
    // races
    RACE_STAGE_NAME("RSN"),
    RACE_STAGE_IS_MAIN("RSM"),
    RACE_STAGE_IS_LIVE("RSL"),
    RACE_STAGE_IS_CANCELED("RSC"),
    RACE_STAGE_RANK("RSR"),
    RACE_STAGE_TIME_OVERALL("RST"),
    RACE_STAGE_TIME_GAP("RSG"),
    RACE_STAGE_JERSEY_TYPE("RJT"),
    RACE_STAGE_JERSEY_NAME("RJN"),
    RACE_STATUS_SHORT_NAME("RSS"),
    // team members
    TEAM_MEMBER_SIDE("TMS"),
    TEAM_MEMBER_NAME("TMN"),
    TEAM_MEMBER_ID("TMI"),
    TEAM_MEMBER_COUNTRY_ID("TMC"),
    ;

    private final String ident;

    ParsedKeys(String ident) {
        this.ident = ident;
    }

    public String getIdent() {
        return ident;
    }

    public static ParsedKeys getByIdent(String ident) {
        for (ParsedKeys parsedKey : values()) {
            if (parsedKey.ident.equals(ident)) {
                return parsedKey;
            }
        }
        return null;
    }
}
