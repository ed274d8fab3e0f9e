/*
 * Converts one JSON tournament search result into a TournamentResultItemModel and passes it to the
 * listener. The logo is chosen in order: the "image" value; otherwise "flag-" plus flag_id when
 * the validator accepts that id; otherwise the configured emptyLogo. The remaining fields are read
 * directly, and the generic ResultItemModel is nested inside the tournament model.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.data.search.ResultItemModelFactory;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;
import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.utils.NumberUtils;

public class TournamentResultItemParserImpl implements ResultItemParser {

    private final OnNewItemListener<TournamentResultItemModel> onNewItemListener;
    private final TournamentResultItemModelFactory tournamentResultItemModelFactory;
    private final ResultItemModelFactory resultItemModelFactory;
    private final String emptyLogo;
    private final FlagIdValidator flagIdValidator;

    public TournamentResultItemParserImpl(OnNewItemListener<TournamentResultItemModel> onNewItemListener,
                                          TournamentResultItemModelFactory tournamentResultItemModelFactory,
                                          ResultItemModelFactory resultItemModelFactory,
                                          FlagIdValidator flagIdValidator, String emptyLogo) {
        this.onNewItemListener = onNewItemListener;
        this.tournamentResultItemModelFactory = tournamentResultItemModelFactory;
        this.resultItemModelFactory  = resultItemModelFactory;
        this.emptyLogo = emptyLogo;
        this.flagIdValidator = flagIdValidator;
    }

    @Override
    public void parse(JSONObject object) throws JSONException {

        // The logo stays null when "image" cannot be read, and the check below treats that the
        // same as the text "null".
        String logo = null;
        try {
            logo = object.getString("image");
        } catch (JSONException e) {

        }

        if (logo == null || logo.equals("null")) {

            // Example: a flag_id of 42 that the validator accepts gives the logo "flag-42". A
            // rejected id, or a flag_id that cannot be read, gives emptyLogo.
            try {
                int flagId = NumberUtils.parseIntSafe(object.getString("flag_id"));
                if (flagIdValidator.isValid(flagId)) {
                    logo = "flag-" + flagId;
                } else {
                    logo = emptyLogo;
                }
            } catch (JSONException e) {
                logo = emptyLogo;
            }

        }

        // These keys are read unguarded, so any JSONException they raise leaves parse before the
        // listener is called.
        String name = object.getString("title");
        String secondaryName = object.getString("country_name");
        String sport = object.getString("sport_id");

        String id = object.getString("id");
        String favouriteKey = object.getString("favourite_key");
        // Holds the stage ids that have stats data; tournament_id is passed separately as the
        // default stage.
        String[] stages = object.getStringArray("tournament_stage_ids_with_stats_data");
        String defaultStage = object.getString("tournament_id");
        int countryId = NumberUtils.parseIntSafe(object.getString("country_id"));
        // A null stage array is replaced with an empty one, so the factory never receives null
        // here.
        if (stages == null) {
            stages = new String[0];
        }

        TournamentResultItemModel resultItem = tournamentResultItemModelFactory.make(id,
                favouriteKey, stages, defaultStage, countryId,
                resultItemModelFactory.make(logo, name, secondaryName, NumberUtils.parseIntSafe(sport)));
        onNewItemListener.onNewItem(resultItem);
    }
}
