/*
 * Writes the translated favourite competitions label on a link row and marks the row selected
 * according to the Boolean model.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import android.content.Context;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * "Favourite competitions" link, shown selected while the league is one.
 */
public class TopLeagueLinkFiller implements ViewHolderFiller<LinkRowHolder, Boolean> {
    @Override
    public void fillHolder(Context context, LinkRowHolder holder, Boolean topLeague) {
        holder.text.setText(Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS"));
        // Auto-unboxing means a null model throws NullPointerException here.
        holder.text.setSelected(topLeague);
    }
}
