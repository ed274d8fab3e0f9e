/*
 * Reacts to row taps in the league page list by forwarding a tap on the show-more row to a
 * ShowMoreListener; every other tap does nothing.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;
import android.widget.AdapterView;

import eu.ralravik.RalraVik_cz.mvp.league.page.model.EventListEntityDataProvider;

/**
 * Handles taps on league page rows: the show-more row asks for the next page.
 */
class ContentViewOnItemClickListener implements AdapterView.OnItemClickListener {

    interface ShowMoreListener {
        void showMore();
    }

    private final ShowMoreListener showMoreListener;

    ContentViewOnItemClickListener(ShowMoreListener showMoreListener) {
        this.showMoreListener = showMoreListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Rows are ContentViewListItem wrappers, so the wrapped item is tested. The menu spacer
        // and the event rows fail the test and are ignored.
        if (item instanceof ContentViewListItem
                && ((ContentViewListItem) item).getItem() instanceof EventListEntityDataProvider.ShowMoreRow) {
            showMoreListener.showMore();
        }
    }
}
