/*
 * Draws one odds row. For a model with an odds type, it writes each outcome's value into the
 * holder's matching view, styles the winner, and then shows or hides the odd and divider views for
 * a BT_12 or BT_1x2 type. A model without a type goes only through the visibility step, which
 * hides every view.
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
import eu.ralravik.javalib.data.event.Odds.Type;
import eu.ralravik.javalib.data.event.Odds.Types;

/**
 *
 * Class responsible of filling odds into odds container in event cell in event list.
 *
 *
 */
@SuppressWarnings("PMD")
public class DuelEventOddsFiller implements ViewHolderFiller<DuelOddsEventsRowViewHolder, OddsModel> {

    public void fillHolder(Context t, DuelOddsEventsRowViewHolder holder, OddsModel model) {
        if(model.type() != null) {
            fillOdds(t, holder, model);
        } else {
            setVisibility(holder, model.type());
        }
    }

    /**
     * Outcomes are taken in the type's order, and the loop stops at the first outcome with no
     * view, so the outcomes after it are skipped too. A value of 1 or below shows the no-value
     * string: 1.0 shows the placeholder, while 1.85 is formatted from "1.85".
     */
    private void fillOdds(Context t, DuelOddsEventsRowViewHolder holder, OddsModel model) {
        String noValue = t.getResources().getString(R.string.event_odd_no_value);
        TextView odd;
        double value;
        for(Outcome outcome : model.type().outcomeTypes()) {
            odd = holder.getViewForOutcome(outcome);
            if(odd == null) {
                break;
            }
            value = model.value(outcome);
            odd.setText(value <= 1f ? noValue : OddsFormater.getFormatedOdd(value + ""));

            // Winner styling needs a value above 1, an outcome equal to the model's winner, and
            // the model allowing the winner odd to show. Every other cell gets the plain style and
            // background, so a view that last showed a winner is restyled.
            if(value > 1f && outcome == model.winner() && model.showWinnerOdd()) {
                odd.setTextAppearance(t, R.style.event_list_odd_win);
                odd.setBackgroundResource(R.color.gray38);
            } else {
                odd.setTextAppearance(t, R.style.event_list_odd);
                odd.setBackgroundResource(R.color.gray33);

            }
        }
        setVisibility(holder, model.type());
    }

    /**
     * sets visibility of outcomes in odds container
     * depends on outcome type
     *
     * @param holder
     */
    private void setVisibility(DuelOddsEventsRowViewHolder holder, Type type) {

        // Only BT_12 and BT_1x2 are handled. BT_12 hides the oddX view and the divider after it,
        // and any other or null type hides all five views.
        boolean unknown = true;
        if(type != null){
            if(type.type() == Types.BT_12) {
                holder.odd1.setVisibility(View.VISIBLE);
                holder.secondOddDivider.setVisibility(View.VISIBLE);
                holder.oddX.setVisibility(View.GONE);
                holder.thirdOddDivider.setVisibility(View.GONE);
                holder.odd2.setVisibility(View.VISIBLE);
                unknown = false;
            } else if(type.type() == Types.BT_1x2) {
                holder.odd1.setVisibility(View.VISIBLE);
                holder.secondOddDivider.setVisibility(View.VISIBLE);
                holder.oddX.setVisibility(View.VISIBLE);
                holder.thirdOddDivider.setVisibility(View.VISIBLE);
                holder.odd2.setVisibility(View.VISIBLE);
                unknown = false;
            }
        }

        if(unknown){
            holder.odd1.setVisibility(View.GONE);
            holder.secondOddDivider.setVisibility(View.GONE);
            holder.oddX.setVisibility(View.GONE);
            holder.thirdOddDivider.setVisibility(View.GONE);
            holder.odd2.setVisibility(View.GONE);
        }
    }

}
