/*
 * Fills a no-duel row's single odds view with the value of the outcome chosen at construction, or
 * with a no-value text.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.Odds.Outcome;

/**
 * The one odd of a no-duel row (e.g. the winner odd of a racer).
 */
public class NoDuelEventOddsFiller implements ViewHolderFiller<TextView, OddsModel> {
    private final Outcome outcome;

    public NoDuelEventOddsFiller(Outcome outcome) {
        this.outcome = outcome;
    }

    @Override
    public void fillHolder(Context context, TextView holder, OddsModel model) {
        // Rows whose layout has no odds view get null here and are left untouched.
        if (holder == null) {
            return;
        }
        double value = model.type() == null ? 0 : model.value(outcome);
        // Odds of 1 or less, including the 0 given when the odds have no type, show the no-value
        // text; 2.5 becomes the string "2.5" before formatting.
        holder.setText(value <= 1 ? context.getResources().getString(R.string.event_odd_no_value) : OddsFormater.getFormatedOdd(value + ""));
        holder.setVisibility(View.VISIBLE);
    }
}
