package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Text of the link to the league's ranking: the ranking's name.
 */
public class RankingLinkModelTransformer implements ModelTransformer<LeagueEntity, String> {
    @Override
    public String transform(LeagueEntity model) {
        return model.getRankingName();
    }

    @Override
    public void recycle() {
    }
}
