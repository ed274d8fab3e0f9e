/*
 * Binds a ranking row that belongs to a pair of participants. The first two participants go to
 * flag and name slots 1 and 2. The shared rank and result views are filled by the injected
 * DefaultItemFiller, so single-participant and pair rows show rank and result in the same way.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import android.content.Context;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.RankingRow;

/**
 * Fills a row of a pair: both participants' flags and names, then rank and result.
 */
public class TwoParticipantsFillerImpl implements ViewHolderFiller<RowItemTwoParticipantsViewHolder, RankingRow> {

    private final DefaultItemFiller defaultItemFiller;

    public TwoParticipantsFillerImpl(DefaultItemFiller defaultItemFiller) {
        this.defaultItemFiller = defaultItemFiller;
    }

    @Override
    public void fillHolder(Context context, RowItemTwoParticipantsViewHolder holder, RankingRow model) {
        // Expects at least two participants in the row, and any participants after the second are
        // not shown.
        Participant first = model.getParticipants().get(0);
        Participant second = model.getParticipants().get(1);
        setFlag(context, holder.flag1, first);
        holder.name1.setText(first.getName());
        setFlag(context, holder.flag2, second);
        holder.name2.setText(second.getName());
        defaultItemFiller.fillHolder(holder.rank, holder.result, model);
    }

    /**
     * An unknown flag id gives resource 0, which clears a reused row's flag.
     */
    private void setFlag(Context context, ImageView flag, Participant participant) {
        // The drawable name is country_flag_ followed by the flag id, so id 5 gives
        // country_flag_5, looked up in this app's package.
        flag.setBackgroundResource(context.getResources().getIdentifier(
                "country_flag_" + participant.getFlagId(), "drawable", context.getPackageName()));
    }
}
