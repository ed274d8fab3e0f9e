/*
 * Copies the odds text views and the two odds dividers from a duel list row holder into one reused
 * odds row holder, so the odds part of a row can be handled on its own.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.javalib.data.ModelTransformer;

public class DuelOddsEventRowViewHolderTransformer implements ModelTransformer<EventListDuelViewHolder, DuelOddsEventsRowViewHolder> {

    private DuelOddsEventsRowViewHolder holder = new DuelOddsEventsRowViewHolder();

    @Override
    public DuelOddsEventsRowViewHolder transform(EventListDuelViewHolder model) {
        holder.oddX = model.oddX;
        holder.odd1 = model.odd1;
        holder.odd2 = model.odd2;
        holder.secondOddDivider = model.secondOddDivider;
        holder.thirdOddDivider = model.thirdOddDivider;

        // The same holder instance comes back on every call, so each transform overwrites the
        // previous result, and recycle clears it.
        return holder;
    }

    @Override
    public void recycle() {
        holder.recycle();
    }
}
