/*
 * Turns an EventEntity into the model for one race row on a participant page, filling a rank model
 * and a racing model with start time, country, sport, title and tournament stage. Both model
 * objects are created once per transformer and refilled on every transform, so each call returns
 * the same racing model instance and overwrites the previous result. recycle clears the rank
 * model's event reference and passes recycle on to the racing model.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModelImpl;
import eu.ralravik.javalib.data.ModelTransformer;

public class ParticipantPageRacingModelTransformer implements ModelTransformer<EventEntity, ParticipantPageRacingModel> {

    ParticipantRankModelImpl participantRankModel = new ParticipantRankModelImpl();
    ParticipantPageRacingModelImpl racingModel = new ParticipantPageRacingModelImpl();

    @Override
    public ParticipantPageRacingModel transform(EventEntity event) {
        event.prepareParticipantRankModel(participantRankModel);
        racingModel.setParticipantRankModel(participantRankModel);
        racingModel.setStartTime(event.getStartTime());
        racingModel.setCountryId(event.getLeague().getCountryId());
        racingModel.setSportId(event.getSportId());

        // The title starts as the league short name, so events whose stage is neither after-day
        // nor an after-stage type show only that name.
        String raceTitle = event.getLeague().getShortName();
        /* Append the stage name for after-day or after-stage events */
        EventStage stage = EventStage.getById(event.getStage());
        // An unknown stage id yields null here, which keeps the bare league name instead of
        // appending anything.
        if (stage != null) {
            if (event.isStageAfterDay() || EventStage.isAfterStageType(stage)) {
                raceTitle = raceTitle + " - " + stage.getName(event.getSport());
            }
        }
        racingModel.setRaceTitle(raceTitle);
        racingModel.setTournamentStageId(event.getLeague().getTournamentStageId());
        return racingModel;
    }

    @Override
    public void recycle() {
        participantRankModel.setEventModel(null);
        racingModel.recycle();
    }
}
