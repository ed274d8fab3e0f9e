/*
 * Builds a StandingsListModel from the Parser callbacks, collecting two kinds of entry: standings,
 * one per row, and rankings. A league name value starts a new standing builder, the other league,
 * country, template, stage and season keys fill it, and endRow completes it and adds it to the
 * list. A ranking is opened by its id and completed and added as soon as its label arrives,
 * independent of rows. The last sport id seen is shared state that is stamped onto each standing
 * at endRow and onto each ranking when it is labelled. startFeed must run first, because it
 * creates the list builder.
 */
package eu.ralravik.javalib.parser.standingList;

import eu.ralravik.javalib.data.standingsList.StandingsListModel;
import eu.ralravik.javalib.data.standingsList.TopLeagueResolver;
import eu.ralravik.javalib.data.standingsList.builder.StandingModelBuilder;
import eu.ralravik.javalib.data.standingsList.builder.StandingStageModelBuilder;
import eu.ralravik.javalib.data.standingsList.builder.StandingsListBuilder;
import eu.ralravik.javalib.data.standingsList.factory.ModelFactory;
import eu.ralravik.javalib.data.standingsList.rankingsList.Builder;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Parser that parses data about countries,
 * competitions, stages and rankings
 * into StandingsListModel.
 *
 * Keys:
 *  SA: Sport ID
 *  TA: League Name
 *  TB: Country Name
 *  TC: Country ID
 *  TD: League ID
 *  TG: Template ID
 *  TS: Tournament Stage (pipe-separated id and name)
 *  TT: Tournament Season ID
 *  RST: Ranking ID
 *  RAN: Ranking Label
 */
public class StandingsListParser implements Parser<StandingsListModel> {

    private final ModelFactory modelFactory;
    private final TopLeagueResolver topLeagueResolver;
    /**
     * Replaced by startFeed; it collects every completed standing and ranking.
     */
    private StandingsListBuilder standingsListBuilder;
    /**
     * Holds the standing for the current row between a LEAGUE_NAME value and endRow; null outside
     * that span.
     */
    private StandingModelBuilder standingModelBuilder;

    private Builder rankingBuilder;

    /**
     * Holds the last SA value. It is not cleared between rows or by startFeed, and stays 0 until
     * the first SA arrives.
     */
    private int sportId;

    public StandingsListParser(ModelFactory modelFactory, TopLeagueResolver topLeagueResolver) {
        this.modelFactory = modelFactory;
        this.topLeagueResolver = topLeagueResolver;
    }

    @Override
    public void startFeed(StandingsListModel standingsList) {
        // Only the list builder is replaced here. A standing or ranking left open from an earlier
        // feed stays in its field.
        this.standingsListBuilder = new StandingsListBuilder(modelFactory.standingsList());
    }

    /**
     * Nothing is flushed here, so a standing whose row never reaches endRow is not added.
     */
    @Override
    public void endFeed(StandingsListModel standingsList) {
    }

    @Override
    public void startRow(StandingsListModel standingsList) {

    }

    @Override
    public void endRow(StandingsListModel standingsList) {
        // Does nothing unless a LEAGUE_NAME value arrived since the last endRow. The sport id is
        // applied here rather than when the builder is created, so an SA value anywhere before the
        // end of the row is used.
        if (standingModelBuilder != null) {
            standingModelBuilder.setSportId(sportId);
            standingModelBuilder.setTopLeagueResolver(topLeagueResolver);
            standingsListBuilder.addStandingModel(standingModelBuilder.build());
            standingModelBuilder = null;
        }

    }

    @Override
    public void parse(StandingsListModel standingsList, String identifier, String value) {
        ParsedKeys key = ParsedKeys.getByIdent(identifier);
        // Both unknown identifiers and null values are ignored.
        if (key == null || value == null) {
            return;
        }
        switch (key) {

            case SPORT_ID: {
                sportId = NumberUtils.parseIntSafe(value);
                break;
            }
            case LEAGUE_ID: {
                // This and the other standing setters below need a LEAGUE_NAME earlier in the same
                // row, because only that case creates standingModelBuilder.
                standingModelBuilder.setLeagueId(value);
                break;
            }
            case LEAGUE_NAME: {
                // Starting a new builder discards any standing that was not closed by endRow.
                standingModelBuilder =
                        new StandingModelBuilder(modelFactory.standingModel(),
                                modelFactory.standingCountry(), modelFactory.standingLeague());
                standingModelBuilder.setLeagueName(value);
                break;
            }
            case TEMPLATE_ID: {
                standingModelBuilder.setTemplateId(value);
                break;
            }
            case COUNTRY_NAME: {
                standingModelBuilder.setCountryName(value);
                break;
            }
            case COUNTRY_ID: {
                standingModelBuilder.setCountryId(NumberUtils.parseIntSafe(value, -1));
                break;
            }
            // pipe-separated: id first, name second when three parts are present
            case STAGE: {
                StandingStageModelBuilder standingStageModelBuilder =
                        new StandingStageModelBuilder(modelFactory.standingStage());
                // The pipe is escaped because "|" alone means alternation in a regular expression.
                // "x|y" sets only the id x, and "x|y|z" sets id x and name y. Any other part count
                // leaves both unset, but the stage is still added.
                String split[] = StringUtils.splitBy(value, "\\|");
                if (split.length == 2) {
                    standingStageModelBuilder.setId(split[0]);
                } else if (split.length == 3) {
                    standingStageModelBuilder.setId(split[0]);
                    standingStageModelBuilder.setName(split[1]);
                }
                standingModelBuilder.addStandingStageBuilder(standingStageModelBuilder);
                break;

            }
            case SEASON_ID: {
                standingModelBuilder.setSeasonId(NumberUtils.parseIntSafe(value));
                break;
            }
            case RANKING_ID: {
                // A new RST value replaces any ranking that has not received its label yet.
                rankingBuilder = new Builder(modelFactory.rankingModel());
                rankingBuilder.setId(value);
                break;
            }
            case RANKING_LABEL: {
                // A label without a preceding ranking id is ignored. Otherwise the ranking is
                // completed with the current sport id and added to the list at once.
                if (rankingBuilder != null) {
                    rankingBuilder.setSportId(sportId);
                    rankingBuilder.setLabel(value);
                    standingsListBuilder.addRankingModel(rankingBuilder.build());
                    rankingBuilder = null;
                }
                break;
            }
        }
    }

    @Override
    public StandingsListModel getParsedModel() {
        // Standings are added only at endRow, so call this after the last row has ended.
        return standingsListBuilder.build();
    }

    /**
     * The lookup scans the constants in order and returns null when no identifier matches.
     */
    private enum ParsedKeys {
        SPORT_ID("SA"),
        LEAGUE_NAME("TA"),
        LEAGUE_ID("TD"),
        TEMPLATE_ID("TG"),
        COUNTRY_ID("TC"),
        COUNTRY_NAME("TB"),
        STAGE("TS"),
        SEASON_ID("TT"),
        RANKING_ID("RST"),
        RANKING_LABEL("RAN"),
        ;

        private String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        public static ParsedKeys getByIdent(String identifier) {
            for (ParsedKeys k : ParsedKeys.values()) {
                if (k.ident.equals(identifier)) {
                    return k;
                }
            }

            return null;
        }
    }

}
