/*
 * Sets a stage's id and name in place. The league link is set only by the package-private build,
 * which StandingModelBuilder calls with its league, so code outside this package cannot finish a
 * stage on its own.
 */
package eu.ralravik.javalib.data.standingsList.builder;

import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;
import eu.ralravik.javalib.data.standingsList.StandingStageModel;
import eu.ralravik.javalib.data.standingsList.StandingStageModelImpl;

public class StandingStageModelBuilder {
    private final StandingStageModelImpl model;

    public StandingStageModelBuilder(StandingStageModelImpl model) {
        this.model = model;
    }

    public StandingStageModelBuilder setId(String id) {
        model.id = id;
        return this;
    }

    public StandingStageModelBuilder setName(String name) {
        model.name = name;
        return this;
    }

    StandingStageModel build(StandingLeagueModel league) {
        model.league = league;
        return model;
    }
}
