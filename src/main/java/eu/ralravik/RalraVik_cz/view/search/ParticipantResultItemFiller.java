/*
 * Binds a participant search result by passing its holder's logo, name and secondary-name views to
 * the shared SearchResultItemFiller. Participant and competition results therefore fill the same
 * three views in the same way, and the context is not used.
 */
package eu.ralravik.RalraVik_cz.view.search;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.search.ParticipantResultItemModel;

public class ParticipantResultItemFiller implements ViewHolderFiller<ParticipantResultItemHolder, ParticipantResultItemModel> {

    private final SearchResultItemFiller searchResultItemFiller;

    public ParticipantResultItemFiller(SearchResultItemFiller searchResultItemFiller) {
        this.searchResultItemFiller = searchResultItemFiller;
    }

    @Override
    public void fillHolder(Context context, ParticipantResultItemHolder holder, ParticipantResultItemModel model) {
        searchResultItemFiller.fill(holder.logo, holder.name, holder.secondaryName, model);
    }
}
