package eu.ralravik.RalraVik_cz.data.participant;

import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.ContentViewListItem;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * This class serves as a wrapper for items within ContentViewListItem.
 * Items wrapped in this type will return corresponding wrapped object inside {@link #getWrappedItem()}
 * allowing to handle various types independently
 */
public class WrapperTabListable implements ContentViewListItem.ItemWrapper, TabFragment.TabListableInterface {
    /**
     * Only the provider and the index are kept. The view and the wrapped item are read from the
     * provider on every call, so they follow whatever the provider holds at that index.
     */
    private final EventListAdapter.DataProvider dataProvider;
    private final int dataIndex;

    public WrapperTabListable(EventListAdapter.DataProvider dataProvider, int dataIndex) {
        this.dataProvider = dataProvider;
        this.dataIndex = dataIndex;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings detailTabSettings) {
        // The index must still be valid in the provider when the view is drawn.
        return dataProvider.getView(dataIndex, detailTabSettings.context(), detailTabSettings.parent(), detailTabSettings.convertView());
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public Object getWrappedItem() {
        return dataProvider.getItem(dataIndex);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DEFAULT;
    }
}
