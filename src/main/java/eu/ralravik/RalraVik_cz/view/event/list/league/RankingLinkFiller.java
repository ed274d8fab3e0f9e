/*
 * Puts the given string, such as the ranking name from RankingLinkModelTransformer, as the text of
 * a link row.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RankingLinkFiller implements ViewHolderFiller<LinkRowHolder, String> {
    @Override
    public void fillHolder(Context context, LinkRowHolder holder, String model) {
        holder.text.setText(model);
    }
}
