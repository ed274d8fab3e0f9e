/*
 * Adapts a ready-made list of rows to the adapter's DataProvider interface. Counts, items and view
 * types come straight from the list, and getView hands drawing to each row's fillView. restore()
 * only raises the rebuild flag that rebuildNeeded() reports.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;

import java.util.List;

final class LeagueListDataProvider implements EventListAdapter.DataProvider {
    private final List<EventListAdapter.EventListViewListable> leagues;
    /**
     * Set to true by restore() and never cleared in this class.
     */
    boolean rebuildNeeded;

    public LeagueListDataProvider(List<EventListAdapter.EventListViewListable> leagues) {
        // Keeps the caller's list rather than a copy, so later changes to it change what this
        // provider returns.
        this.leagues = leagues;
    }

    @Override
    public EventListAdapter.EventListViewListable getItem(int position) {
        return leagues.get(position);
    }

    @Override
    public boolean isEmpty() {
        return leagues.isEmpty();
    }

    @Override
    public void restore() {
        rebuildNeeded = true;
    }

    @Override
    public int count() {
        return leagues.size();
    }

    @Override
    public boolean rebuildNeeded() {
        return rebuildNeeded;
    }

    @Override
    public View getView(int position, Context context, ViewGroup parent, View convertView) {
        // Creates a fresh settings object on every call with placeholder nulls, 0 and false.
        // recycle then supplies the convertView, parent and inflater that the row's fillView
        // reads.
        EventListAdapter.EventListSettings settings = new EventListAdapter.EventListSettings(
                LayoutInflater.from(context), context.getResources(), context, null, 0, false, null, null
        );
        settings.recycle(convertView, parent, LayoutInflater.from(context));
        return leagues.get(position).fillView(settings);
    }

    @Override
    public EventListAdapter.ViewType getViewType(int type) {
        // The argument is used as a list position, not as a type code.
        return leagues.get(type).getViewType();
    }

}
