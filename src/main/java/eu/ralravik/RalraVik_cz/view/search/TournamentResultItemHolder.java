/*
 * Finds the same three view ids as the participant holder, once per inflated row, and keeps them
 * final so TournamentResultItemFiller can fill a recycled row without new lookups.
 */
package eu.ralravik.RalraVik_cz.view.search;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

/**
 * Views of a competition search result (layout search_result_item_layout).
 */
public class TournamentResultItemHolder {
    public final ImageLoaderView logo;
    public final TextView name;
    public final TextView secondaryName;

    public TournamentResultItemHolder(View view) {
        logo = (ImageLoaderView) view.findViewById(R.id.participant_logo);
        name = (TextView) view.findViewById(R.id.title);
        secondaryName = (TextView) view.findViewById(R.id.subtitle1);
    }
}
