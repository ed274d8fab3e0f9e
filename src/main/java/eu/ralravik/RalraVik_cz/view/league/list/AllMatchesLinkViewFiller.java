/*
 * Fills the all-matches link row with one line of text.
 */
package eu.ralravik.RalraVik_cz.view.league.list;

import android.content.Context;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Shows the link title, followed by the summary info when there is one.
 */
public class AllMatchesLinkViewFiller implements ViewHolderFiller<AllMatchesLinkViewHolder, AllMatchesLinkViewModel> {

    @Override
    public void fillHolder(Context context, AllMatchesLinkViewHolder holder, AllMatchesLinkViewModel model) {
        // Null and "" are treated alike. For example, null gives only the translated title, while
        // "12" gives the title, a space, then "12".
        String info = model.getInfo();
        String title = Translate.get("TRANS_PORTABLE_MATCH_LIST_ALL_MATCHES");
        holder.text.setText(info == null || info.isEmpty() ? title : title + " " + info);
    }
}
