package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.javalib.data.event.Odds.Outcome;

/**
 * Odds views of a duel row, copied from the row holder for each fill.
 */
public class DuelOddsEventsRowViewHolder {
    public TextView odd1;
    public TextView oddX;
    public TextView odd2;
    public View secondOddDivider;
    public View thirdOddDivider;

    /**
     * Null for an outcome the row has no view for.
     */
    public TextView getViewForOutcome(Outcome outcome) {
        switch (outcome) {
            case O_1:
                return odd1;
            case O_X:
                return oddX;
            case O_2:
                return odd2;
            default:
                return null;
        }
    }

    public void recycle() {
        odd1 = null;
        oddX = null;
        odd2 = null;
        secondOddDivider = null;
        thirdOddDivider = null;
    }
}
