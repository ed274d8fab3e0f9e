/*
 * Reusable model that reads its answers from an EventModel and a rank model, both supplied through
 * setters. recycle drops both and recycles the owned odds transformer. The title joins the
 * league's stage name with the event stage's own name under some conditions. setEventModel must be
 * called before any getter that uses eventModel.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

public class StageMyTeamsModelImpl implements StageMyTeamsModel {

    private ExtendedParticipantRankModel extendedRankModel;
    private EventModel eventModel;
    private final OddsModelTransformer oddsModelTransformer = new OddsModelTransformer();

    public void setExtendedRankModel(ExtendedParticipantRankModel extendedRankModel) {
        this.extendedRankModel = extendedRankModel;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void recycle() {
        eventModel = null;
        extendedRankModel = null;
        oddsModelTransformer.recycle();
    }

    /**
     * The title starts as the league stage name. The event stage's name is appended only when the
     * stage id resolves and the stage is after the day or of an after-stage type. League name "X"
     * with stage name "Y" gives "X - Y"; an unknown stage id gives "X" alone.
     */
    @Override
    public String getStageName() {
        String raceTitle;
        raceTitle = eventModel.league.getStageName();

        EventStage stage = EventStage.getById(eventModel.stage);

        if (stage != null && (eventModel.isStageAfterDay() || EventStage.isAfterStageType(stage))) {
            // The stage name depends on the sport, so the event's sport is passed along.
            raceTitle += " - " + stage.getName(eventModel.sport);
        }
        return raceTitle;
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
        // Odds need both the user setting for odds in the list and the app config switch to be
        // true.
        return Settings.getBool(Settings.Keys.ODDS_IN_LIST) && Config.getBool(Keys.ODDS_ENABLE);
    }

    @Override
    public MyGamesEventEntity getMyGamesEntity() {
        return eventModel.entity;
    }
}
