/*
 * Fills one meeting row holder with the race name, the rank text through a delegated filler, and a
 * click listener built from the row's sport and tournament stage.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.event.list.item.ExtendedParticipantRankModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class MeetingRowHolderFiller implements ViewHolderFiller<MeetingRowViewHolder, MeetingRowModel> {

    private final ViewHolderFiller<TextView, ExtendedParticipantRankModel> rankFiller;
    private final OnClickListenerFactory onClickListenerFactory;

    public MeetingRowHolderFiller(
            ViewHolderFiller<TextView, ExtendedParticipantRankModel> rankFiller,
            OnClickListenerFactory onClickListenerFactory) {
        this.rankFiller = rankFiller;
        this.onClickListenerFactory = onClickListenerFactory;
    }

    @Override
    public void fillHolder(Context context, MeetingRowViewHolder holder, MeetingRowModel model) {
        holder.raceName.setText(model.getRaceName());
        rankFiller.fillHolder(context, holder.result, model.getExtendedEventParticipantRankModel());
        // A new listener is made on every fill, so a reused row view always opens the stage of the
        // model it currently shows.
        holder.root.setOnClickListener(onClickListenerFactory.make(model.getSportId(), model.getTournamentStageId()));
    }
}
