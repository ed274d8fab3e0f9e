/*
 * Base list adapter backed by a caller-supplied List of AdapterItem, where each item reports its
 * own view type and stable id. Subclasses provide getView. setItems replaces the contents in place
 * and keeps the same list object.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class DataAdapter<T extends DataAdapter.AdapterItem> extends BaseAdapter {

    final int INVALID_ID = -1;

    protected final List<T> items;

    protected final LayoutInflater layoutInflater;

    private SortableListView listView;
    private final int viewTypeCount;

    public DataAdapter(Context context, List<T> items, int viewTypeCount) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        // BaseAdapter requires at least one view type, so a zero or negative count becomes 1.
        if (viewTypeCount < 1) {
            viewTypeCount = 1;
        }
        this.viewTypeCount = viewTypeCount;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position).getId();
        }
        return INVALID_ID;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void setItems(List<T> newItems) {
        // The list passed to the constructor is cleared and refilled, so the change is seen by
        // anything else holding that list.
        items.clear();
        items.addAll(newItems);
    }

    public interface AdapterItem extends ListViewStickyItem.AdapterItem {
        int ID_PUSH_NOTIFICATIONS_SOUND_ENABLE = 1003;
        int ID_PUSH_NOTIFICATIONS_SOUND_SELECT = 1004;
        int ID_PUSH_NOTIFICATIONS_VIBRATION = 1005;
        int ID_PUSH_NOTIFICATIONS_EMPTY_ROW = 999;
        int ID_PUSH_NOTIFICATIONS_MAIN_HEADER = 1000;
        int ID_PUSH_NOTIFICATIONS_MYGAMES = 1010;
        int ID_PUSH_NOTIFICATIONS_MYTEAMS = 1011;

        int getViewType();
        View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent);
        long getId();
    }
}
