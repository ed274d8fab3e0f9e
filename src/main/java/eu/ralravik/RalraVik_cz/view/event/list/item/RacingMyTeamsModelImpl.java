/*
 * Reusable model that reads most of its answers from an EventModel and its league, plus a rank
 * model, both supplied through setters. setEventModel must be called before any getter that uses
 * eventModel, and recycle drops both references. Odds are rebuilt on each getOddsModel call by a
 * transformer this instance owns and recycles.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

public class RacingMyTeamsModelImpl implements RacingMyTeamsModel {

    /**
     * Filled in by RacingMyTeamsModelTransformer before the model is handed out.
     */
    private ExtendedParticipantRankModel extendedRankModel;
    private EventModel eventModel;
    private final OddsModelTransformer oddsModelTransformer = new OddsModelTransformer();

    public void setExtendedRankModel(ExtendedParticipantRankModel extendedRankModel) {
        this.extendedRankModel = extendedRankModel;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    /**
     * After this call, setEventModel must be called again before getters that read eventModel are
     * used.
     */
    public void recycle() {
        eventModel = null;
        extendedRankModel = null;
        oddsModelTransformer.recycle();
    }

    @Override
    public String getCountryName() {
        return eventModel.league.getCountryName();
    }

    @Override
    public String getRaceTitle() {
        // The race title is the league's category name, not the stage name.
        return eventModel.league.getCategoryName();
    }

    @Override
    public int getCountryId() {
        return eventModel.league.getCountryId();
    }

    @Override
    public ExtendedParticipantRankModel getExtendedParticipantRankModel() {
        return extendedRankModel;
    }

    @Override
    public OddsModel getOddsModel() {
        // The conversion runs again on every call, using the current eventModel.
        return oddsModelTransformer.transform(eventModel);
    }

    @Override
    public boolean isOddsEnabled() {
        // Odds need both the user setting for odds in the list and the app config switch; either
        // one being false turns them off.
        return Settings.getBool(Settings.Keys.ODDS_IN_LIST) && Config.getBool(Keys.ODDS_ENABLE);
    }

    @Override
    public MyGamesEventEntity getMyGamesEntity() {
        return eventModel.entity;
    }
}
