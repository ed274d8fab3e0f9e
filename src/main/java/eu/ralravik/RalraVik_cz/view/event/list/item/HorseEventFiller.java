/*
 * Fills a horse-racing row. It runs the shared no-duel filler first, then overwrites the views
 * specific to horses: the time column, the name line and the text colours. Because the
 * horse-specific steps run last, their values are what the row finally shows for the views they
 * set. Rows whose participant status is not zero are greyed out.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.HorseEventViewModel;
import eu.ralravik.RalraVik_cz.view.CustomFont;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.StringUtils;

import java.util.EnumSet;

public class HorseEventFiller implements ViewHolderFiller<NoDuelEventListViewHolder, HorseEventViewModel> {

    private final ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller;

    public HorseEventFiller(ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller) {
        this.noDuelEventFiller = noDuelEventFiller;
    }


    @Override
    public void fillHolder(Context ctx, NoDuelEventListViewHolder holder, HorseEventViewModel model) {
        // Runs before the horse-specific steps, so those steps give the final values for the views
        // they touch.
        noDuelEventFiller.fillHolder(ctx, holder, model.getNoDuelEventModel());
        fillTimeCol(model, holder, ctx);
        setHorseName(holder, model);
        colorUpdatedParts(ctx, holder, model);

    }

    private void fillTimeCol(HorseEventViewModel model, NoDuelEventListViewHolder holder, Context ctx) {
        TextViewCustomFont timeColumn = holder.playerHole;
        // The appearance is reset on every call, so the column never keeps the weight or colour of
        // a previous row.
        timeColumn.setTextAppearance(ctx, R.style.event_list_eventScoreNoDuel);
        String finishStatus = model.finishDistance();
        // A null or empty finish distance hides the column entirely (GONE) instead of leaving a
        // blank gap.
        if(finishStatus != null && !finishStatus.isEmpty()){
            setTextToTimeCol(timeColumn, finishStatus);
            timeColumn.setFontWeight(CustomFont.FontWeight.regular);
        }
        else{
            setTextToTimeCol(timeColumn, "" );
        }
    }

    private void setTextToTimeCol(TextViewCustomFont timeColumn, String text) {
        timeColumn.setText(text);
        // The column is shown only when there is text, so the empty string passed by fillTimeCol
        // ends in GONE.
        if(text != null && !text.isEmpty()){
            timeColumn.setVisibility(View.VISIBLE);
        }
        else {
            timeColumn.setVisibility(View.GONE);
        }
    }

    private void setHorseName(NoDuelEventListViewHolder holder, HorseEventViewModel model) {
        final String name = model.racerName();
        String age = model.age();
        // The translated short-year suffix is appended only when an age exists.
        if (age != null) {
            age = age + Translate.get("TRANS_YEAR_1CHAR_SHORT");
        }
        final String weight = model.weight();
        String nameAgeWeight = name;
        // Parentheses are added only if age or weight is present. For example, name "Star", age
        // "5" and weight "58kg" give "Star (5" + suffix + ", 58kg)", and with neither present the
        // line is just the name. The parts are joined with the SKIP_EMPTY flag.
        if(age!=null || weight!=null) {
            nameAgeWeight += " (" + StringUtils.join(", ", new String[]{age, weight}, EnumSet.of(StringUtils.JoinFlag.SKIP_EMPTY)) + ")";
        }
        holder.playerName.setText(nameAgeWeight);
        // Only layouts that include extraRow get the team name.
        if(holder.extraRow != null){
            holder.extraRow.setText(model.eventParticipantTeamName());
        }
    }

    private void colorUpdatedParts(Context ctx, NoDuelEventListViewHolder holder, HorseEventViewModel model) {
        // A non-zero status greys the rank, name and time column. With status 0 only the name and
        // rank are reset to black_like, and the time column keeps the colour from its text
        // appearance in fillTimeCol.
        if(model.eventParticipantStatus() != 0) {
            int greyColor = ContextCompat.getColor(ctx, R.color.gray);
            holder.playerRank.setTextColor(greyColor);
            holder.playerName.setTextColor(greyColor);
            holder.playerHole.setTextColor(greyColor);
        }
        else {
            int blackLikeColor = ContextCompat.getColor(ctx, R.color.black_like);
            holder.playerName.setTextColor(blackLikeColor);
            holder.playerRank.setTextColor(blackLikeColor);
        }
    }
}
