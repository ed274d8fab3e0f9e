/*
 * A non-sticky row that shows one message, such as the no-results text. It inflates the message
 * layout or reuses a recycled view whose tag is its own holder.
 */
package eu.ralravik.RalraVik_cz.data.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

public class SearchMsgAdapterItem implements DataAdapter.AdapterItem {

    private final String msg;

    public SearchMsgAdapterItem(String msg) {
        this.msg = msg;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view from another row type carries a different tag, so it is inflated again
        // rather than cast.
        if( convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = inflater.inflate(R.layout.search_result_msg, parent, false);
            holder = new ViewHolder();
            holder.msg = (TextView) convertView.findViewById(R.id.msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.msg.setText(msg);
        return convertView;
    }

    @Override
    public long getId() {
        // Constant id and view type, the same values the other search rows return.
        return 0;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    private class ViewHolder {
        public TextView msg;
    }
}
