/*
 * Each setter writes straight into the league or country object given at construction, and stage
 * builders are queued in call order. build then links the country to both the league and the
 * entry, replaces the entry's stage list with one stage per queued builder, each pointing at this
 * league, and returns the same entry instance.
 */
package eu.ralravik.javalib.data.standingsList.builder;

import eu.ralravik.javalib.data.standingsList.StandingCountryModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingModel;
import eu.ralravik.javalib.data.standingsList.StandingModelImpl;
import eu.ralravik.javalib.data.standingsList.TopLeagueResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills one league of the standings list; the stages are built at the end so they all point to
 * the finished league.
 */
public class StandingModelBuilder {
    private final StandingModelImpl model;
    private final StandingCountryModelImpl country;
    private final StandingLeagueModelImpl league;
    /**
     * These builders are held until build so the stages are made after the league is set up; their
     * order here becomes the order of model.stages.
     */
    private final List<StandingStageModelBuilder> stageBuilders = new ArrayList<>();

    public StandingModelBuilder(StandingModelImpl model, StandingCountryModelImpl country, StandingLeagueModelImpl league) {
        this.model = model;
        this.country = country;
        this.league = league;
    }

    public StandingModelBuilder setLeagueId(String id) {
        league.id = id;
        return this;
    }

    public StandingModelBuilder setLeagueName(String name) {
        league.name = name;
        return this;
    }

    public StandingModelBuilder setTemplateId(String templateId) {
        league.templateId = templateId;
        return this;
    }

    public StandingModelBuilder setSeasonId(int seasonId) {
        league.seasonId = seasonId;
        return this;
    }

    public StandingModelBuilder setSportId(int sportId) {
        league.sportId = sportId;
        return this;
    }

    /**
     * With no resolver set, isTopLeague on the league returns false.
     */
    public StandingModelBuilder setTopLeagueResolver(TopLeagueResolver topLeagueResolver) {
        league.topLeagueResolver = topLeagueResolver;
        return this;
    }

    public StandingModelBuilder setCountryName(String countryName) {
        country.countryName = countryName;
        return this;
    }

    public StandingModelBuilder setCountryId(int countryId) {
        country.countryId = countryId;
        return this;
    }

    public StandingModelBuilder addStandingStageBuilder(StandingStageModelBuilder stageBuilder) {
        stageBuilders.add(stageBuilder);
        return this;
    }

    public StandingModel build() {
        league.country = country;
        model.country = country;
        model.league = league;
        // Clearing first means a repeated build gives one stage per queued builder instead of
        // duplicates; with no builders the list ends up empty.
        model.stages.clear();
        for (StandingStageModelBuilder stageBuilder : stageBuilders) {
            // Each stage builder fills and returns its own single model, so a second build returns
            // the same stage objects again.
            model.stages.add(stageBuilder.build(league));
        }
        return model;
    }
}
