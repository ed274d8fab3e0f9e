/*
 * Data a RacingMyTeamsEventFiller reads for one row: country name and id for the heading and flag,
 * race title, rank model, odds model and its enabled flag, and the my-games entity.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

public interface RacingMyTeamsModel {

    String getCountryName();
    String getRaceTitle();
    int getCountryId();

    ExtendedParticipantRankModel getExtendedParticipantRankModel();
    OddsModel getOddsModel();
    boolean isOddsEnabled();
    MyGamesEventEntity getMyGamesEntity();

}
