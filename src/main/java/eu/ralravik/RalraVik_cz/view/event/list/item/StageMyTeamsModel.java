/*
 * Data a StageMyTeamsEventFiller reads for one row: stage name, rank model, odds model with its
 * enabled flag, and my-games entity.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

public interface StageMyTeamsModel {

    String getStageName();

    ExtendedParticipantRankModel getExtendedParticipantRankModel();
    OddsModel getOddsModel();
    boolean isOddsEnabled();
    MyGamesEventEntity getMyGamesEntity();

}
