/*
 * Routes one JSON search result by its "type" value. "tournament_templates" goes to the tournament
 * parser. "participants" goes to the participant parser only when participant_type_id is the
 * string "1" or "2". Every other type, and participants with any other type id, is dropped without
 * notice.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;

public class ResultItemTypeResolver implements ResultItemParser {

    private final ResultItemParser participantParser;
    private final ResultItemParser tournamentParser;

    public ResultItemTypeResolver(ResultItemParser participantParser, ResultItemParser tournamentParser) {
        this.participantParser = participantParser;
        this.tournamentParser = tournamentParser;
    }

    @Override
    public void parse(JSONObject object) throws JSONException {
        String type = object.getString("type");
        if (type.equals("tournament_templates")) {
            tournamentParser.parse(object);
        } else if (type.equals("participants")) {
            // Read only for participants, so a tournament without this key is still routed.
            String participantTypeId = object.getString("participant_type_id");
            // The check compares strings, so a value such as "01" does not match even though it is
            // numerically 1.
            if (participantTypeId.equals("1") || participantTypeId.equals("2")) {
                participantParser.parse(object);
            }
        }
    }
}
