/*
 * Maps a league entity onto one reused golf header model. The stage info and Stableford flag are
 * always set. Par and prize money come from fixed positions in the stage's extra info array, and
 * the filled flag records whether stage info exists.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class GolfHeaderRowModelTransformer implements ModelTransformer<LeagueEntity, GolfHeaderRowModel> {

    private final GolfHeaderRowModelImpl model;

    public GolfHeaderRowModelTransformer() {
        model = new GolfHeaderRowModelImpl();
    }

    @Override
    public GolfHeaderRowModel transform(LeagueEntity entity) {

        RaceStageInfo info = entity.getRaceStageInfo();

        model.setStageInfo(info);
        model.setGolfStableford(entity.isGolfStableford());

        if (info != null) {
            String[] splitInfo = info.extraInfo();
            // Index 2 holds par and index 3 holds prize money. With an array of length 3, only par
            // is set, and prize money keeps whatever value the model held before unless recycle
            // ran in between.
            if (splitInfo.length > 2) {
                model.setPar(splitInfo[2]);
            }
            if (splitInfo.length > 3) {
                model.setPrizeMoney(splitInfo[3]);
            }
        }
        model.setFilled(info != null);

        return model;
    }

    @Override
    public void recycle() {
        model.recycle();
    }
}
