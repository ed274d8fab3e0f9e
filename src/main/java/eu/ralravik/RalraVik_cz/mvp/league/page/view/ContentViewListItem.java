/*
 * Turns one view-fill data object into an item for the list adapter. The constructor builds a
 * detail-tab settings object once, from the id, context, adapter, tab type and match-pointer
 * listener. getView then points those settings at the current view, parent and inflater and lets
 * the data fill the view. The id given to the constructor becomes the item's stable id.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.FakeAdapter;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

public final class ContentViewListItem implements DataAdapter.AdapterItem {
    private final ViewFiller.BaseSettings settings;
    private final ViewFiller.ViewFill data;
    private final long position;

    ContentViewListItem(int id, ViewFiller.ViewFill data, Context context, FakeAdapter fakeAdapter, final int tabType,
                        DrawViewFiller.OnMatchPointerClickedListener onMatchPointerClickedListener) {
        position = id;
        this.data = data;
        // The settings are built once per item and reused on every getView call, with the item id
        // also passed in as the settings' id.
        settings = new TabFragment.DetailTabSettings(
                null,
                null,
                context,
                id,
                null,
                fakeAdapter,
                onMatchPointerClickedListener,
                null,
                0,
                tabType
        );
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // recycle must run before fillView, so that the fill sees the view being reused and the
        // current parent and inflater, not those from an earlier bind.
        settings.recycle(view, parent, inflater);
        return data.fillView(settings);
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public long getId() {
        return position;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public interface ItemWrapper {
        Object getWrappedItem();
    }

    /**
     * Data that implements ItemWrapper gives back its inner object; any other data is returned as
     * it is.
     */
    public Object getItem() {
        if (data instanceof ItemWrapper) {
            return ((ItemWrapper) data).getWrappedItem();
        }
        return data;
    }
}
