/*
 * Maps a league entity onto one reused horse racing header model. Selected positions of the
 * stage's extra info array become the race length, info, prize money, going and horse age, and the
 * filled flag records whether stage info exists.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class HorseRacingHeaderRowModelTransformer implements ModelTransformer<LeagueEntity, HorseRacingHeaderRowModel> {

    private final HorseRacingHeaderRowModelImpl model;

    public HorseRacingHeaderRowModelTransformer() {
        model = new HorseRacingHeaderRowModelImpl();
    }

    @Override
    public HorseRacingHeaderRowModel transform(LeagueEntity entity) {
        RaceStageInfo info = entity.getRaceStageInfo();

        model.setStageInfo(info);

        // Index mapping is 2 race length, 3 info, 5 prize money, 6 going, 7 horse age; indices 0,
        // 1 and 4 are not read here. With an array of length 6, race length, info and prize money
        // are set, and going and horse age keep their prior values.
        if (info != null) {
            String[] splitInfo = info.extraInfo();
            if (splitInfo.length > 2) {
                model.setRaceLength(splitInfo[2]);
            }
            if (splitInfo.length > 3) {
                model.setInfo(splitInfo[3]);
            }
            if (splitInfo.length > 5) {
                model.setPrizeMoney(splitInfo[5]);
            }
            if (splitInfo.length > 6) {
                model.setGoing(splitInfo[6]);
            }
            if (splitInfo.length > 7) {
                model.setHorseAge(splitInfo[7]);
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
