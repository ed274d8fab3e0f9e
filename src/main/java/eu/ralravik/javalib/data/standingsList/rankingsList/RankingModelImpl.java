/*
 * Ranking entry with public fields. The empty constructor serves the model factory and Builder,
 * and the three-value constructor fills every field at once.
 */
package eu.ralravik.javalib.data.standingsList.rankingsList;

public class RankingModelImpl implements RankingModel {
    public String id;
    public String label;
    public int sportId;

    public RankingModelImpl() {
    }

    public RankingModelImpl(String id, String label, int sportId) {
        this.id = id;
        this.label = label;
        this.sportId = sportId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getSportId() {
        return sportId;
    }
}
