/*
 * Flattens a DataProvider into list rows. setDataProvider walks the provider once, skips sticky
 * items and records for every other item its provider index and the index of the last sticky item
 * before it. Adapter positions index these two lists, so items, views, view types and header ids
 * are all looked up through them. A row's header id is the provider index of its sticky item, or
 * -1 when there is none.
 */
package eu.ralravik.RalraVik_cz.mvp.view.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter of a sticky list over a {@link DataProvider}: sticky items become the headers of the
 * rows after them, all other items are rows. Rows before the first sticky item have an empty
 * header.
 */
public class StickyListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * View types at or above this are not recycled.
     */
    private static final int VIEW_TYPE_COUNT = 32;

    private DataProvider dataProvider;
    /**
     * Provider index of each row, in list order.
     */
    private final List<Integer> rowPositions = new ArrayList<>();
    /**
     * Parallel to rowPositions: provider index of each row's sticky header, -1 before the first
     * sticky item.
     */
    private final List<Integer> headerPositions = new ArrayList<>();

    public StickyListAdapter(DataProvider dataProvider) {
        setDataProvider(dataProvider);
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        rowPositions.clear();
        headerPositions.clear();
        int header = -1;
        // Example: sticky flags F,T,F,F,T,F give rows 0,2,3,5 with headers -1,1,1,4.
        for (int i = 0; i < dataProvider.count(); i++) {
            if (dataProvider.isSticky(i)) {
                header = i;
            } else {
                rowPositions.add(i);
                headerPositions.add(header);
            }
        }
    }

    @Override
    public int getCount() {
        return rowPositions.size();
    }

    @Override
    public Object getItem(int position) {
        return dataProvider.getItem(rowPositions.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = dataProvider.getViewType(rowPositions.get(position));
        // Types outside the recycled range, e.g. -1 or 40, are reported as ITEM_VIEW_TYPE_IGNORE.
        return viewType >= 0 && viewType < VIEW_TYPE_COUNT ? viewType : AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return dataProvider.getView(rowPositions.get(position), parent.getContext(), parent, convertView);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        int header = headerPositions.get(position);
        // A row before any sticky item gets a blank view as its header.
        if (header < 0) {
            return new View(parent.getContext());
        }
        return dataProvider.getView(header, parent.getContext(), parent, convertView);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows under the same sticky item share this id, which is how the library groups them
        // under one header.
        return headerPositions.get(position);
    }
}
