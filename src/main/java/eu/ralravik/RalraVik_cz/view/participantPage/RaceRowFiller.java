/*
 * Writes a ParticipantPageRacingModel into a RaceRowViewHolder: the date column, a country flag
 * looked up by resource name, a rank column whose content and styling depend on the event's stage
 * type, the race title, and a row click listener built from the sport and tournament stage ids.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RaceRowFiller implements ViewHolderFiller<RaceRowViewHolder, ParticipantPageRacingModel> {

    private final TimeFormatter timeFormatter;
    private final OnClickListenerFactory onClickListenerFactory;
    private ViewHolderFiller<TextView, ParticipantRankModel> rankFiller;

    public RaceRowFiller(final ViewHolderFiller<TextView, ParticipantRankModel> rankFiller,
                         final TimeFormatter timeFormatter,
                         final OnClickListenerFactory onClickListenerFactory) {
        this.rankFiller = rankFiller;
        this.timeFormatter = timeFormatter;
        this.onClickListenerFactory = onClickListenerFactory;
    }


    @Override
    public void fillHolder(Context context, RaceRowViewHolder holder, ParticipantPageRacingModel model) {
        holder.time.setText(timeFormatter.getForDateCol(model.getStartTime()));

        // Clearing first removes any flag left from the previous model shown in this reused row.
        holder.countryFlag.setBackgroundResource(0);
        final int countryId = model.getCountryId();
        // The drawable is found by name, e.g. country id 42 looks up "country_flag_42";
        // getIdentifier returns 0 when no such drawable exists, which leaves the flag blank.
        int resId = context.getResources().getIdentifier("country_flag_" + countryId, "drawable", context.getPackageName());
        holder.countryFlag.setBackgroundResource(resId);

        int pixelSize;
        int colRes;
        EventStageType eventStageType = model.getParticipantRankModel().eventStageType();
        // A scheduled event has no rank yet, so its start time is shown in gray at 11dp; any other
        // stage type goes through the rank filler at 14dp, red when live and black_like otherwise.
        if (eventStageType.equals(EventStageType.scheduled)) {
            pixelSize = 11;
            colRes = R.color.gray;
            holder.rank.setText(timeFormatter.getForRankCol(model.getStartTime()));
        } else {
            pixelSize = 14;
            colRes = eventStageType.equals(EventStageType.live) ? R.color.red_text_labels : R.color.black_like;
            rankFiller.fillHolder(context, holder.rank, model.getParticipantRankModel());
        }
        // Size and color are set on every fill, so a reused row never keeps the previous row's
        // styling.
        holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pixelSize);
        holder.rank.setTextColor(ContextCompat.getColor(context, colRes));

        holder.raceTitle.setText(model.getRaceTitle());

        // A new listener is made on each fill, so the row always opens the page for the model
        // currently shown.
        holder.root.setOnClickListener(onClickListenerFactory.make(model.getSportId(), model.getTournamentStageId()));

    }
}
