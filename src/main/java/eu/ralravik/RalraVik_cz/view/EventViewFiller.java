package eu.ralravik.RalraVik_cz.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageHolder;

/**
 * Fills what every duel view shows: both names and the current score.
 */
public class EventViewFiller {

    /**
     * Views shared by duel rows and the duel detail header. Any of them may be missing (null)
     * from a layout.
     */
    public static abstract class EventViewHolder {
        public TextView homeName;
        public TextView awayName;
        public TextView startTime;
        public TextView homeResultCurrent;
        public TextView awayResultCurrent;
        public TextView scoreSeparator;
        public TextView resultBox;
        public ImageView homeService;
        public ImageView awayService;
        public PeriodicEventStageHolder periodicEventStageHolder;
    }

    /**
     * Names always; the current score only once the event has one. A scheduled event shows no
     * score and no separator.
     */
    public static void fillEventViewHolder(EventViewHolder holder, EventModel model) {
        setText(holder.homeName, model.homeName);
        setText(holder.awayName, model.awayName);

        String home = model.getHomeResult(EventResultType.CURRENT);
        String away = model.getAwayResult(EventResultType.CURRENT);
        boolean hasScore = !model.isScheduled() && home != null && away != null;
        setText(holder.homeResultCurrent, hasScore ? home : "");
        setText(holder.awayResultCurrent, hasScore ? away : "");
        if (holder.scoreSeparator != null) {
            holder.scoreSeparator.setVisibility(hasScore ? View.VISIBLE : View.INVISIBLE);
        }
        if (holder.resultBox != null) {
            holder.resultBox.setText(hasScore ? home + " - " + away : "- : -");
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
