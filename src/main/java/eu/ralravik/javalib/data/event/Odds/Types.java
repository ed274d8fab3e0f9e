/*
 * Lists bet types, each with a fixed, ordered list of outcomes that is made unmodifiable when the
 * constant is created. outcomeIndex gives an outcome's position in that list: for BT_1x2, O_X
 * gives 1, and an outcome that is not listed, such as WINNER, gives -1.
 */
package eu.ralravik.javalib.data.event.Odds;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Types implements Type {
    BT_1x2(Outcome.O_1, Outcome.O_X, Outcome.O_2), 
    BT_12(Outcome.O_1, Outcome.O_2), 
    BT_TW(Outcome.WINNER),
    BT_TWP(Outcome.WINNER, Outcome.TOP_5, Outcome.TOP_10, Outcome.TOP_20),
    BT_TWP_RACE(Outcome.WINNER, Outcome.TOP_3, Outcome.TOP_6, Outcome.TOP_10),
    BT_WEW(Outcome.EACH_WAY); // Each way

    List<Outcome> outcomes;

    Types(Outcome ... outcomes) {
        this.outcomes = Collections.unmodifiableList(Arrays.asList(outcomes));
    }

    @Override
    public List<Outcome> outcomeTypes() {
        return outcomes;
    }

    @Override
    public Types type() {
        return this;
    }

    @Override
    public int outcomeIndex(Outcome outcome) {
        return outcomes.indexOf(outcome);
    }
}
