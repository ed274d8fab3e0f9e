/*
 * Adapts an event model to the odds interface through one reused odds object: transform points it
 * at the event, and every answer is read live from that event until the next transform or recycle.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.Odds.Outcome;
import eu.ralravik.javalib.data.event.Odds.Type;

/**
 * Odds of an event row from its model. The returned model is reused: valid until recycle().
 */
public class OddsModelTransformer implements ModelTransformer<EventModel, OddsModel> {
    private final EventOdds odds = new EventOdds();

    @Override
    public OddsModel transform(EventModel model) {
        // Rebinds the single instance, so odds returned for an earlier event now answer for this
        // one.
        odds.model = model;
        return odds;
    }

    @Override
    public void recycle() {
        odds.model = null;
    }

    private static class EventOdds implements OddsModel {
        private EventModel model;

        @Override
        public Type type() {
            return model.oddsBettingType;
        }

        /**
         * 0 when the outcome has no value.
         */
        @Override
        public double value(Outcome outcome) {
            if (model.oddsBettingType == null || model.oddsOutcomeValue == null) {
                return 0;
            }
            int index = model.oddsBettingType.outcomeIndex(outcome);
            // An outcome the betting type has no index for, or one past the stored values, yields
            // 0: with two values, index 2 gives 0.
            return index < 0 || index >= model.oddsOutcomeValue.length ? 0 : model.oddsOutcomeValue[index];
        }

        @Override
        public Outcome winner() {
            if (!model.oddsWinnerFilled) {
                return null;
            }
            if (model.oddsWinner == EventModel.WINNER_HOME) {
                return Outcome.O_1;
            }
            // Any winner code other than home or away maps to the draw outcome.
            return model.oddsWinner == EventModel.WINNER_AWAY ? Outcome.O_2 : Outcome.O_X;
        }

        /**
         * The winning odd is marked once the event is over.
         */
        @Override
        public boolean showWinnerOdd() {
            return model.isFinished() && model.oddsWinnerFilled;
        }
    }
}
