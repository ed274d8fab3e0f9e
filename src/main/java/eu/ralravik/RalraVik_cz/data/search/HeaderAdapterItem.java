/*
 * A sticky header row that shows a fixed text in the league header layout, reusing a recycled view
 * when that view's tag holds this holder type.
 */
package eu.ralravik.RalraVik_cz.data.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

class HeaderAdapterItem implements DataAdapter.AdapterItem{

    private final int id;
    private final String headerText;

    public HeaderAdapterItem(int id, String headerText) {
        this.id = id;
        this.headerText = headerText;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        final HeaderSectionViewHolder holder;

        // The tag check stops a view recycled from another row type from being cast to this
        // holder; such a view is replaced by a freshly inflated one.
        if( convertView == null || !(convertView.getTag() instanceof  HeaderSectionViewHolder)  ) {
            holder = new HeaderSectionViewHolder();
            convertView= inflater.inflate(R.layout.fragment_league_list_league_header, parent, false);

            holder.head = (TextView) convertView.findViewById(R.id.tvHeader);

            convertView.setTag(holder);
        } else {
            holder = (HeaderSectionViewHolder) convertView.getTag();
        }

        holder.head.setText(headerText);
        return convertView;

    }

    @Override
    public boolean isSticky() {
        // The only search row that reports itself as sticky.
        return true;
    }

    @Override
    public long getId() {
        // The id is whatever the caller passes; the search list uses 2.
        return id;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    static class HeaderSectionViewHolder {
        TextView head;
    }
}
