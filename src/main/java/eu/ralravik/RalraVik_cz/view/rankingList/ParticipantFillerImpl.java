/*
 * Fills a one-participant ranking row: flag, name, a pressable background only where a participant
 * page is enabled, then rank and result through DefaultItemFiller.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.ParticipantPageEnableResolver;
import eu.ralravik.javalib.data.ranking.RankingRow;

public class ParticipantFillerImpl implements ViewHolderFiller<RowItemViewHolder, RankingRow> {

    private final DefaultItemFiller defaultItemFiller;
    private final ParticipantPageEnableResolver participantPageEnableResolver;

    public ParticipantFillerImpl(DefaultItemFiller defaultItemFiller, ParticipantPageEnableResolver participantPageEnableResolver) {
        this.defaultItemFiller = defaultItemFiller;
        this.participantPageEnableResolver = participantPageEnableResolver;
    }

    @Override
    public void fillHolder(Context context, RowItemViewHolder holder, RankingRow model) {
        // Only the first participant is shown; an empty participant list throws here.
        final Participant participant = (Participant) model.getParticipants().get(0);

        // Same name-based lookup as race rows, e.g. flag id 7 finds "country_flag_7", and 0 when
        // missing leaves it blank.
        int resId = context.getResources().getIdentifier("country_flag_" + participant.getFlagId(), "drawable", context.getPackageName());
        holder.flag.setBackgroundResource(resId);
        holder.participant.setText(participant.getName());
        if (participantPageEnableResolver.isEnabledFor(model)) {
            holder.root.setBackgroundResource(R.drawable.listview_selector);
        } else {
            // Setting 0 removes the selector left from a previous reuse of this row.
            holder.root.setBackgroundResource(0);
        }

        defaultItemFiller.fillHolder(holder.rank, holder.result, model);

    }
}
