/*
 * Sets id, label and sport id on the given ranking model in place and returns the same instance
 * from build; any value not set stays null or 0.
 */
package eu.ralravik.javalib.data.standingsList.rankingsList;

/**
 * Fills a ranking model made by the model factory.
 */
public class Builder {
    private final RankingModelImpl model;

    public Builder(RankingModelImpl model) {
        this.model = model;
    }

    public Builder setId(String id) {
        model.id = id;
        return this;
    }

    public Builder setLabel(String label) {
        model.label = label;
        return this;
    }

    public Builder setSportId(int sportId) {
        model.sportId = sportId;
        return this;
    }

    public RankingModel build() {
        return model;
    }
}
