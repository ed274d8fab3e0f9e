/*
 * Binds a competition search result through the shared SearchResultItemFiller, which sets the
 * logo, name and secondary name exactly as it does for participant results. Only the holder and
 * model types differ, and the context is unused.
 */
package eu.ralravik.RalraVik_cz.view.search;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;

public class TournamentResultItemFiller implements ViewHolderFiller<TournamentResultItemHolder, TournamentResultItemModel> {

    private final SearchResultItemFiller searchResultItemFiller;

    public TournamentResultItemFiller(SearchResultItemFiller searchResultItemFiller) {
        this.searchResultItemFiller = searchResultItemFiller;
    }

    @Override
    public void fillHolder(Context context, TournamentResultItemHolder holder, TournamentResultItemModel model) {
        searchResultItemFiller.fill(holder.logo, holder.name, holder.secondaryName, model);
    }
}
