/*
 * Wraps one LeagueModel behind getters and setters, and lets the event-list parser fill it. During
 * parsing, simpleParseEntity hands each tag and value to LeagueModelParser, which writes into the
 * shared model. Afterwards, callers read the parsed fields back through the getters. The sort key
 * parameters are built around the same model instance, and getSort reads its key from them. The
 * dependency resolver and live checker are created on first use and then kept for the life of the
 * entity.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;
import eu.ralravik.RalraVik_cz.data.League.sort.LeagueSortKeyParamsImpl;
import eu.ralravik.RalraVik_cz.parser.LeagueModelParser;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.javalib.data.league.sort.LeagueSortKeyBuilder;
import eu.ralravik.javalib.data.league.sort.LeagueSortKeyParams;
import eu.ralravik.javalib.data.sort.SortKey;
import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.data.sort.SortKeyComparatorImpl;
import eu.ralravik.javalib.data.sort.SortKeyImpl;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.List;

public class LeagueEntity
        implements eu.ralravik.RalraVik_cz.parser.EventListParser.EventListParserParsableEntity {

    /**
     * Known values for model.standingInfo. A value of 0 means no standing info, which is what
     * hasStandingInfo tests.
     */
    public static final int STANDING_INFO_TABLE = 1;
    public static final int STANDING_INFO_DRAW = 2;

    private final LeagueModel model = new LeagueModel();
    private final LeagueSortKeyParamsImpl sortKeyParams;
    private final SortKey sortKey;

    /**
     * leagueId must not be null, because it is split on ";". Only a value with at least three
     * parts sets seasonId; for example, "x;y;17" parses the third part "17". With one or two
     * parts, seasonId keeps its default of 0.
     */
    public LeagueEntity(String leagueId, SortKeyBuilder<LeagueSortKeyParams> sortKeyBuilder) {
        model.id = leagueId;


        String[] split = leagueId.split(";");
        if(split.length >1) {
            if(split.length > 2) {
                model.seasonId = NumberUtils.parseIntSafe(split[2]);
            }

        }

        sortKeyParams = new LeagueSortKeyParamsImpl(model);
        sortKey = new SortKeyImpl<>(sortKeyParams, sortKeyBuilder, new SortKeyComparatorImpl(sortKeyParams));
    }

    /**
     * Used when no id is known yet. The key uses the default LeagueSortKeyBuilder instead of one
     * supplied by the caller.
     */
    public LeagueEntity() {
        sortKeyParams = new LeagueSortKeyParamsImpl(model);
        sortKey = new SortKeyImpl<>(sortKeyParams, new LeagueSortKeyBuilder(),
                new SortKeyComparatorImpl(sortKeyParams));
    }


    public boolean isDuel() {
        return model.isDuel;
    }

    public void setParsedData(String date) {
        model.parsedData = date;
    }

    public String getParsedData() {
        return model.parsedData;
    }


    public String getId() {
        return model.id;
    }


    /**
     * Reads model.headerId, which setTournamentStageId also writes. Neither accessor touches the
     * model's separate tournamentStageId field.
     */
    public String getTournamentStageId() {
        return model.headerId;
    }

    public String getTournamentId() {
        return model.tournamentId;
    }

    public void setTournamentStageId(String id) {
        model.headerId = id;
    }

    public void setTournamentId(String id) {
        model.tournamentId = id;
    }

    public void setId(String id) {
        model.id = id;
    }

    public LeagueModel getModel() {
        return model;
    }

    public String getTemplateId() {
        return model.templateId;
    }

    public
    int getStandingInfo() {
        return model.standingInfo;
    }

    public boolean hasStandingInfo() {
        return model.standingInfo != 0;
    }

    /**
     * Goes through model.isTopLeague, so model.sport must be set before this is called, or the
     * sport lookup fails.
     */
    public String getListSection() {
        return model.isTopLeague()
                ? Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS")
                : Translate.get("TRANS_PORTABLE_OTHER_COMPETITIONS_AZ");
    }

    public List<EventEntity> getEvents() {
        return model.events;
    }

    public boolean isTopLeague() {
        return model.isTopLeague();
    }

    public boolean isSevenRugby() {
        return model.isSevenRugby;
    }

    public int getStageStatusTypeId() {
        return model.stageStatusTypeId;
    }

    public int getStageStatusId() {
        return model.stageStatusId;
    }

    @Override
    public void simpleParseEntity(String eventTag, String value, Object data) {
        LeagueModelParser.parse(eventTag, value, data, model);
    }

    @Override
    public boolean fillWithNameData(String name) {
        // A static lookup on the parser that does not read or change this entity's model.
        return LeagueModelParser.fillIndexWithNameData(name);
    }

    @Override
    public void simpleParseEntityStartRow(Object data) {

    }

    @Override
    public void simpleParseEntityEndRow(Object data) {

    }

    public String getSort() {
        return sortKey.getSortKey();
    }

    public boolean hasLiveTable() {
        return model.hasLiveTable;
    }

    public Sport getSport() {
        return model.sport;
    }

    public void setSport(Sport s) {
        model.sport = s;
    }

    public String getCountryName() {
        return model.countryName;
    }

    public int getCountryId() {
        return model.countryId;
    }

    public String getLeagueName() {
        return model.leagueName;
    }

    public String getStageName() {
        return model.stageName;
    }

    public String getShortName() {
        return model.shortName;
    }

    public String getNoDuelEventId() {
        return model.noDuelEventId;
    }

    public boolean isGolfStableford() {
        return model.isGolfStableford;
    }

    public int getSeasonId() {
        return model.seasonId;
    }

    public int getSourceType() {
        return model.sourceType;
    }

    public String getParsedSort() {
        return model.sort;
    }

    public LeagueSortKeyParams getSortKeyParams() {
        return sortKeyParams;
    }

    public RaceStageInfo getRaceStageInfo() {
        return model.raceStageInfo;
    }

    private DependencyResolver dependencyResolver;

    public EventLiveChecker getEventLiveChecker() {
        // The checker comes from the dependency resolver, which is itself built on first use from
        // a config made out of this league. Both are cached, so later changes to the league's
        // fields do not produce a new resolver or checker.
        if (eventLiveChecker == null)
            eventLiveChecker = getDependencyResolver().getEventLiveChecker();
        return eventLiveChecker;
    }

    private EventLiveChecker eventLiveChecker;

    public DependencyResolver getDependencyResolver() {
        if (dependencyResolver == null)
            dependencyResolver = Dependency.getForConfig(DependencyConfig.forLeague(this));
        return dependencyResolver;
    }

    public int getStageTime() {
        return model.stageTime;
    }


    public String getRawTemplateId() {
        return model.rawTemplateId;
    }

    /**
     * Kept on the entity, not in the model, so the parser does not set it; only setNational does.
     */
    private boolean isNational;

    public boolean isNational() {
        return isNational;
    }

    public void setNational(boolean national) {
        isNational = national;
    }

    public String getCategoryName() {
        return model.categoryName;
    }

    public boolean hasRankingId() {
        // A null rankingId and an empty one both count as having no ranking.
        return model.rankingId != null && !model.rankingId.isEmpty();
    }

    public String getRankingId() {
        return model.rankingId;
    }

    public String getRankingName() {
        return model.rankingName;
    }

    public String getEventLayoutTypeId() {
        return model.eventListLayoutTypeId;
    }
}
