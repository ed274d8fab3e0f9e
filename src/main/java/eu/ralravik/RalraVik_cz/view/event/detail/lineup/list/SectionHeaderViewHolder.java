/*
 * Holds the header row's root and its title view, looked up once by id so each fill skips the
 * search.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Views of a section header row.
 */
public class SectionHeaderViewHolder {
    public final View root;
    public final TextView name;

    public SectionHeaderViewHolder(View root) {
        this.root = root;
        this.name = (TextView) root.findViewById(R.id.tvHeader);
    }
}
