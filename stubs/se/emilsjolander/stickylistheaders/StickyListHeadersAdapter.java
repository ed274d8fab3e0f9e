// Stub for se.emilsjolander.stickylistheaders.StickyListHeadersAdapter.
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Stand-in for StickyListHeaders' StickyListHeadersAdapter:
 * a list adapter whose rows fall into sections, each with a header view.
 */
public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
