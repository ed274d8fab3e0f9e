/*
 * Turns a participant's rank model into the text of one TextView. It chooses between a translated
 * status, a blank, a rank with a dot, or a plain rank with an optional tie marker.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.net.NetTranslate;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Rank of a participant ("3.", tied "T3"), or its status text (e.g. retired) sent by the feed
 * under "EPS_{status}". A scheduled participant shows no rank.
 */
public class ParticipantRankFiller implements ViewHolderFiller<TextView, ParticipantRankModel> {
    private final NetTranslate netTranslate;
    /**
     * When true, ranks are written as "3." and the tie marker is dropped; the one-argument
     * constructor sets it false.
     */
    private final boolean rankWithDot;

    public ParticipantRankFiller(NetTranslate netTranslate) {
        this(netTranslate, false);
    }

    public ParticipantRankFiller(NetTranslate netTranslate, boolean rankWithDot) {
        this.netTranslate = netTranslate;
        this.rankWithDot = rankWithDot;
    }

    @Override
    public void fillHolder(Context context, TextView holder, ParticipantRankModel model) {
        if (holder == null) {
            return;
        }
        String text;
        // Status 0 means no status. A non-zero status wins unless the model asks for the rank
        // instead, e.g. status 3 looks up key "EPS_3".
        if (model.eventParticipantStatus() != 0 && !model.showRankInsteadOfStatus()) {
            text = netTranslate.get("EPS_" + model.eventParticipantStatus());
        } else if (model.eventStageType() == EventStageType.scheduled && model.hasEmptyCurrentResult()
                || model.eventParticipantRank() == null || model.eventParticipantRank().isEmpty()) {
            // && binds tighter than ||, so the text is blank for a scheduled stage with no current
            // result, or for a null or empty rank.
            text = "";
        } else if (rankWithDot) {
            text = model.eventParticipantRank() + ".";
        } else {
            // Rank "3" gives "T3" when tied and "3" when not.
            text = (model.eventParticipantRankTied() ? "T" : "") + model.eventParticipantRank();
        }
        holder.setText(text);
    }
}
