/*
 * Fills one TextView for a participant. Scheduled events show their start time. All other events
 * show the rank through the wrapped ParticipantRankFiller, and live events get red text.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Time;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class ExtendedParticipantRankFiller implements ViewHolderFiller<TextView, ExtendedParticipantRankModel> {

    private final ParticipantRankFiller rankFiller;

    public ExtendedParticipantRankFiller(ParticipantRankFiller rankFiller) {
        this.rankFiller = rankFiller;
    }

    @Override
    public void fillHolder(Context ctx, TextView tv, ExtendedParticipantRankModel model) {
        if(model.isScheduled()){
            // The appearance is set on both branches because the same TextView may still carry
            // styling from a previous row.
            tv.setTextAppearance(ctx, R.style.event_list_eventStage);
            Time.Formats dayFormat = Time.Formats.TIME_ONLY;
            // A non-zero result from MyGames.getDay switches the format from time only to a short
            // date.
            if (MyGames.getDay(model.getStartTime(), model.getEndTime()) != 0) {
                dayFormat = Time.Formats.SHORT_DATE;
            }
            tv.setText(Time.get(model.getStartTime(), dayFormat));
        }
        else{
            tv.setTextAppearance(ctx, R.style.event_list_event_no_duel_text_view);
            if(model.isLive()){
                // The colour is applied after setTextAppearance, since a style's text colour would
                // otherwise replace it.
                tv.setTextColor(ctx.getResources().getColor(R.color.red_text_labels));
            }
            rankFiller.fillHolder(ctx, tv, model.getRankModel());
        }
    }
}
