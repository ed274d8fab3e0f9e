/*
 * Converts one JSON search result into a ParticipantResultItemModel and hands it to the listener.
 * The logo comes from "image"; when that key is missing or holds the text "null", it is resolved
 * instead from the participant type and gender ids. The generic fields (logo, name, country name,
 * sport) go into a ResultItemModel, which is then wrapped with the id and type.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.data.search.ParticipantResultItemModel;
import eu.ralravik.javalib.data.search.ResultItemModelFactory;
import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.utils.NumberUtils;

public class ParticipantResultItemParserImpl implements ResultItemParser {

    private final OnNewItemListener<ParticipantResultItemModel> onNewItemListener;
    private final ParticipantLogoResolver participantLogoResolver;
    private final ParticipantResultItemModelFactory participantResultItemModelFactory;
    private final ResultItemModelFactory resultItemModelFactory;

    public ParticipantResultItemParserImpl(OnNewItemListener<ParticipantResultItemModel> onNewItemListener,
                                           ParticipantLogoResolver participantLogoResolver,
                                           ParticipantResultItemModelFactory participantResultItemModelFactory,
                                           ResultItemModelFactory resultItemModelFactory) {
        this.onNewItemListener = onNewItemListener;
        this.participantLogoResolver = participantLogoResolver;
        this.participantResultItemModelFactory = participantResultItemModelFactory;
        this.resultItemModelFactory = resultItemModelFactory;
    }

    @Override
    public void parse(JSONObject object) throws JSONException {

        // possible null
        String logo = "null";
        // A missing "image" key leaves the "null" marker in place, so an absent key and a literal
        // "null" value take the same fallback below.
        try {
            logo = object.getString("image");
        } catch (JSONException e) {

        }

        // Unlike "image", these keys are read without a guard, so any JSONException they raise
        // leaves parse before the listener is called.
        String name = object.getString("name");
        String secondaryName = object.getString("country_name");
        String sport = object.getString("sport_id");
        if (logo.equals("null")) {
            // In this fallback branch participant_type_id and gender_id are read unguarded. The
            // later read of the type is guarded.
            String type = object.getString("participant_type_id");
            String gender = object.getString("gender_id");
            logo = participantLogoResolver.getLogo(NumberUtils.parseIntSafe(type), NumberUtils.parseIntSafe(gender));
        }

        // The type stays 0 when participant_type_id cannot be read.
        int type = 0;
        try {
            type = NumberUtils.parseIntSafe(object.getString("participant_type_id"));
        } catch (JSONException e) {
        }

        String id = object.getString("id");

        ParticipantResultItemModel resultItem = participantResultItemModelFactory.make(id, type, resultItemModelFactory.make(logo, name, secondaryName, NumberUtils.parseIntSafe(sport)));
        onNewItemListener.onNewItem(resultItem);

    }
}
