/*
 * Builds the league page list adapter from a section's rows. Row 0 is a spacer whose height comes
 * from the MenuHeightProvider, followed by one ContentViewListItem per section item. A new adapter
 * is made on each call, and draw pointer clicks go to the listener given at construction.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import eu.ralravik.RalraVik_cz.FakeAdapter;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the league page list: a spacer as high as the tab menu floating over the list's top,
 * then one row per section item.
 */
class ListAdapterFactoryImpl implements ListAdapterFactory<CustomListView.Adapter, List<? extends ViewFiller.ViewFill>> {

    /**
     * Asked every time the spacer draws, so the spacer follows the menu's current height.
     */
    interface MenuHeightProvider {
        int getHeight();
    }

    private final int sportId;
    private final MenuHeightProvider menuHeightProvider;
    private final DrawViewFiller.OnMatchPointerClickedListener onMatchPointerClickedListener;

    ListAdapterFactoryImpl(int sportId, MenuHeightProvider menuHeightProvider,
                           DrawViewFiller.OnMatchPointerClickedListener onMatchPointerClickedListener) {
        this.sportId = sportId;
        this.menuHeightProvider = menuHeightProvider;
        this.onMatchPointerClickedListener = onMatchPointerClickedListener;
    }

    @Override
    public CustomListView.Adapter makeAdapter(CustomListView.Adapter currentAdapter, Context context,
                                              List<? extends ViewFiller.ViewFill> data) {
        // The adapter keeps this list, so the rows added below (after the fake adapter exists)
        // are the adapter's rows.
        final List<DataAdapter.AdapterItem> items = new ArrayList<>();
        final CustomListView.Adapter<DataAdapter.AdapterItem> adapter = new CustomListView.Adapter<>(context, items, 0);
        final FakeAdapter fakeAdapter = new FakeAdapter(adapter);
        items.add(new MenuSpacer());
        // Item positions start at 1 because the spacer holds position 0. For example, three
        // section rows become adapter rows 1 to 3 after the spacer.
        for (int i = 0; i < data.size(); i++) {
            items.add(new ContentViewListItem(i + 1, data.get(i), context, fakeAdapter, sportId, onMatchPointerClickedListener));
        }
        return adapter;
    }

    /**
     * A full-width empty row that keeps the first section row from sitting under the tab menu
     * floating over the top of the list.
     */
    private class MenuSpacer implements DataAdapter.AdapterItem {
        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            // A new view is made on every call instead of reusing convertView, so each draw takes
            // the menu height at that moment.
            View view = new View(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuHeightProvider.getHeight()));
            return view;
        }

        @Override
        public boolean isSticky() {
            return false;
        }

        @Override
        public long getId() {
            return 0;
        }

        @Override
        public int getViewType() {
            return 0;
        }
    }
}
