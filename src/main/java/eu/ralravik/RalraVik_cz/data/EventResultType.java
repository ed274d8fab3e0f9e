/*
 * Lists the kinds of result that one side of an event can hold, each with an ident string and a
 * flag for set scores. The ident matches the constant name except for PESAPALLO_SECOND_HALF,
 * PESAPALLO_PENALTIES and GOLF_FINAL.
 */
package eu.ralravik.RalraVik_cz.data;

public enum EventResultType {
    CURRENT("CURRENT", false),
    FULL_TIME("FULL_TIME", false),
    /**
     * isSetScore is true only for PART_1 to PART_9 and PART_X. EventModel.getResult walks these in
     * declaration order to find the last set, so reordering the constants changes that answer.
     */
    PART_1("PART_1", true),
    PART_1_EX("PART_1_EX", false),
    PART_2("PART_2", true),
    PART_2_EX("PART_2_EX", false),
    PART_3("PART_3", true),
    PART_3_EX("PART_3_EX", false),
    PART_4("PART_4", true),
    PART_4_EX("PART_4_EX", false),
    PART_5("PART_5", true),
    PART_5_EX("PART_5_EX", false),
    PART_6("PART_6", true),
    PART_7("PART_7", true),
    PART_8("PART_8", true),
    PART_9("PART_9", true),
    PART_X("PART_X", true),
    GAME("GAME", false),
    GAMES_IN_LAST_SET("GAMES_IN_LAST_SET", false),
    HITS("HITS", false),
    ERRORS("ERRORS", false),
    OUTS_WICKETS1("OUTS_WICKETS1", false),
    OVERS1("OVERS1", false),
    OUTS_WICKETS2("OUTS_WICKETS2", false),
    OVERS2("OVERS2", false),
    PESAPALLO_SECOND_HALF("PART_P2", false),
    PESAPALLO_PENALTIES("PART_PEN", false),
    GOLF_FINAL("PART_GOLF_FINAL", false),
    MMA_FINAL_RESULT("MMA_FINAL_RESULT",false);

    private String ident;
    private boolean isSetScore;

    EventResultType(String ident, boolean isSetScore) {
        this.ident = ident;
        this.isSetScore = isSetScore;
    }

    public String getIdent() {
        return this.ident;
    }

    public boolean isSetScore() {
        return isSetScore;
    }


}
