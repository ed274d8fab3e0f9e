/*
 * A non-sticky sport header row in the search results. Drawing is handed to
 * SportAdapterItemViewFiller together with the sport.
 */
package eu.ralravik.RalraVik_cz.data.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

class SportAdapterItem implements DataAdapter.AdapterItem {

    private final Sport sport;

    public SportAdapterItem(Sport sport) {
        this.sport = sport;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        return SportAdapterItemViewFiller.fillView(inflater, convertView, parent, sport);
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public long getId() {
        // Constant id and view type, matching the other search rows.
        return 0;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    static class SportSectionViewHolder {
        ImageView background;
        TextView sportName;
    }
}
