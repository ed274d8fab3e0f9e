/*
 * Collects team members into a TeamMembersModel from key/value rows. Side, name and id keys are
 * stored in fields, and the country key adds a player built from those fields. startFeed resets
 * the model with init, and endFeed stores the model's list for the event's sport in the summary's
 * teamMembers. Row callbacks do nothing.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.List;

public class TeamMembersParser implements Parser<EventModel> {

    /**
     * The side, name and id below are never cleared after a player is added, so a member whose row
     * lacks one of these keys reuses the previous member's value.
     */
    private TeamMembersModel teamMembers;
    private Team team;
    private String teamMemberName;
    private String teamPlayerId;

    public TeamMembersParser(TeamMembersModel teamMembers){
        this.teamMembers = teamMembers;
    }

    @Override
    public void startFeed(EventModel eventModel) {
        this.teamMembers.init();
    }

    @Override
    public void endFeed(EventModel eventModel) {

        List<TabFragment.TabListableInterface> teamMembers = this.teamMembers.getDataList(eventModel.sportId);
        eventModel.getSummaryModel().teamMembers = teamMembers;

    }

    @Override
    public void startRow(EventModel eventModel) {

    }

    @Override
    public void endRow(EventModel eventModel) {

    }

    @Override
    public void parse(EventModel eventModel, String key, String value) {
        ParsedKeys pk = ParsedKeys.getByIdent(key);
        if (pk == null)
            return;
        else switch (pk) {
            case TEAM_MEMBER_SIDE:
                // Only a value that parses to 1 gives HOME; every other value gives AWAY.
                this.team = NumberUtils.parseIntSafe(value) == 1 ? Team.HOME : Team.AWAY;
                break;
            case TEAM_MEMBER_NAME:
                this.teamMemberName = value;
                break;
            case TEAM_MEMBER_ID:
                this.teamPlayerId = value;
                break;
            case TEAM_MEMBER_COUNTRY_ID:
                // The country key triggers the add, so side, name and id must arrive before it for
                // each member.
                this.teamMembers.addPlayer(team, teamPlayerId, this.teamMemberName, NumberUtils.parseIntSafe(value));
            break;
        }

    }

    @Override
    public EventModel getParsedModel() {
        return null;
    }


    private static enum ParsedKeys {
        TEAM_MEMBER_SIDE("TMS"),
        TEAM_MEMBER_NAME("TMN"),
        TEAM_MEMBER_COUNTRY_ID("TMC"),
                TEAM_MEMBER_ID("TMI");

        private String ident;

        private ParsedKeys(String ident)
        {
                this.ident = ident;
        }

        /**
         * A linear scan over the constants; an unknown ident returns null, as does a null ident,
         * because equals(null) is false.
         */
        public static ParsedKeys getByIdent(String ident)
        {
                ParsedKeys[] keys = ParsedKeys.values();
                for (ParsedKeys key : keys) {
                        if (key.ident.equals(ident))
                                return key;
            }

            return null;
        }
    }
}
