package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Text of the link to the league page: its standings table, or its draw.
 */
public class StandingsLinkModelTransformer implements ModelTransformer<LeagueEntity, String> {
    @Override
    public String transform(LeagueEntity model) {
        return model.getStandingInfo() == LeagueEntity.STANDING_INFO_TABLE
                ? Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE")
                : Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW");
    }

    @Override
    public void recycle() {
    }
}
