/*
 * Fills a section header: a background drawable chosen by whether the header is first in its
 * section, and the name text.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class SectionHeaderFiller implements ViewHolderFiller<SectionHeaderViewHolder,SectionHeaderModel>{

    @Override
    public void fillHolder(Context ctx, SectionHeaderViewHolder holder, SectionHeaderModel dataModel) {
        holder.root.setBackgroundResource(getBackgroundResource(dataModel.isFirstInSection()));
        holder.name.setText(dataModel.name());
    }

    /**
     * First headers in a section get their own drawable; every other header shares the plain one.
     */
    private int getBackgroundResource(boolean isFirstInSection){
        if (isFirstInSection)
            return R.drawable.event_list_bg_all_leagues_header_first;
        return R.drawable.event_list_bg_all_leagues_header;
    }
}
