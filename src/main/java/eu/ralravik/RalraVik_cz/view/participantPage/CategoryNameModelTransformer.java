package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Race header text: the league's category, or its name when it has no category.
 */
class CategoryNameModelTransformer implements ModelTransformer<LeagueEntity, String> {
    @Override
    public String transform(LeagueEntity league) {
        String categoryName = league.getCategoryName();
        return categoryName != null ? categoryName : league.getLeagueName();
    }

    @Override
    public void recycle() {
    }
}
