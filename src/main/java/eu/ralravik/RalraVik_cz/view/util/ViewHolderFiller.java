package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;

/**
 * Fills a view holder with the data of a model.
 */
public interface ViewHolderFiller<H, M> {
    void fillHolder(Context context, H holder, M model);
}
