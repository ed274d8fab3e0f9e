package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Whether the league is one of the user's favourite competitions; the link toggles it.
 */
public class TopLeagueLinkModelTransformer implements ModelTransformer<LeagueEntity, Boolean> {
    @Override
    public Boolean transform(LeagueEntity model) {
        return model.isTopLeague();
    }

    @Override
    public void recycle() {
    }
}
