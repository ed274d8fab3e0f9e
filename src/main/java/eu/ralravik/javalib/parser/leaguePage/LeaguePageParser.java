/*
 * Turns key/value callbacks into one league page model through a builder created with the given
 * factory. Each recognised key passes its value to one builder setter, and numeric fields are
 * parsed to int first. The builder lives as long as the parser and is never reset by startFeed.
 * Values from several feeds therefore go to the same builder until getParsedModel calls build.
 */
package eu.ralravik.javalib.parser.leaguePage;

import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModelBuilder;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModelFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class LeaguePageParser implements Parser<LeaguePageModel> {

    /**
     * Created once in the constructor and shared by every feed this parser handles.
     */
    private LeaguePageModelBuilder modelBuilder;

    public LeaguePageParser(LeaguePageModelFactory factory) {
        modelBuilder = new LeaguePageModelBuilder(factory);
    }

    @Override
    public void startFeed(LeaguePageModel model) {
    }

    @Override
    public void endFeed(LeaguePageModel model) {
    }

    @Override
    public void startRow(LeaguePageModel model) {
    }

    @Override
    public void endRow(LeaguePageModel model) {
    }

    @Override
    public void parse(LeaguePageModel model, String key, String value) {
        // Keys outside the enum map to null and are skipped. The model argument is not used.
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);

        if (parsedKey != null && modelBuilder != null) {
            switch (parsedKey) {
                case COUNTRY_ID:
                    // COUNTRY_ID, SEASON_ID and STANDINGS_TYPE go through
                    // NumberUtils.parseIntSafe. Template and tournament ids stay as strings.
                    modelBuilder.setCountryId(NumberUtils.parseIntSafe(value));
                    break;

                case COUNTRY_NAME:
                    modelBuilder.setCountryName(value);
                    break;

                case LEAGUE_NAME:
                    modelBuilder.setLeagueName(value);
                    break;

                case SEASON_ID:
                    modelBuilder.setSeasonId(NumberUtils.parseIntSafe(value));
                    break;

                case STANDINGS_TYPE:
                    modelBuilder.setStandingsType(NumberUtils.parseIntSafe(value));
                    break;

                case TEMPLATE_ID:
                    modelBuilder.setTemplateId(value);
                    break;

                case TOURNAMENT_ID:
                    modelBuilder.setTournamentId(value);
                    break;

            }
        }

    }

    @Override
    public LeaguePageModel getParsedModel() {
        // Each call runs build on the same builder, so it reflects every value set so far.
        return modelBuilder.build();
    }

    private static enum ParsedKeys {
        STANDINGS_TYPE("OAC"),
        COUNTRY_ID("OAD"),
        COUNTRY_NAME("OAE"),
        LEAGUE_NAME("OAF"),
        SEASON_ID("OAG"),
        TEMPLATE_ID("OAH"),
        TOURNAMENT_ID("OAI");


        /**
         * Lookup key matched against the incoming cell key, e.g. "OAF" resolves to LEAGUE_NAME.
         */
        String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        private static Map<String, ParsedKeys> keysMap;

        /**
         * The map is filled on first use, so the first lookup costs one pass over the constants.
         */
        public static ParsedKeys getByIdent(String ident) {
            if (keysMap == null) {
                prepareKeysMap();
            }

            return keysMap.get(ident);
        }

        private static void prepareKeysMap() {
            keysMap = new HashMap<String, ParsedKeys>();

            for (ParsedKeys key : ParsedKeys.values()) {
                keysMap.put(key.ident, key);
            }
        }
    }
}
