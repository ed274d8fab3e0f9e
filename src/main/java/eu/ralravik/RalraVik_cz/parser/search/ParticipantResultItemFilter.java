/*
 * Decides whether a search result JSON object is kept. Objects whose "type" is "participants" must
 * pass the participant-page filter of their sport's Dependency; every other type is allowed.
 */
package eu.ralravik.RalraVik_cz.parser.search;

import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.parser.search.ResultItemFilter;
import eu.ralravik.javalib.utils.NumberUtils;

public class ParticipantResultItemFilter implements ResultItemFilter {
    @Override
    public boolean isAllowed(JSONObject jsonObject) throws JSONException {
        if(jsonObject.getString("type").equals("participants")){
            // Both ids arrive as strings and are parsed with NumberUtils.parseIntSafe. A
            // JSONException from the lookups is not caught here and propagates to the caller.
            int participantTypeId = NumberUtils.parseIntSafe(jsonObject.getString("participant_type_id"));
            int sportId = NumberUtils.parseIntSafe(jsonObject.getString("sport_id"));

            // The sport id selects the DependencyConfig, whose participant-page filter then judges
            // the participant type id.
            Dependency dependency = Dependency.getForConfig(DependencyConfig.forSportId(sportId));

            return dependency.getParticipantPageFilter().isAllowed(participantTypeId);

        }
        return true;
    }
}
