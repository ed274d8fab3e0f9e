package eu.ralravik.RalraVik_cz.view.rankingList;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Shows the label of the result column above a ranking's rows.
 */
public class HeaderFillerImpl implements ViewHolderFiller<HeaderViewHolder, String> {

    @Override
    public void fillHolder(Context context, HeaderViewHolder holder, String model) {
        holder.resultLabel.setText(model);
    }
}
