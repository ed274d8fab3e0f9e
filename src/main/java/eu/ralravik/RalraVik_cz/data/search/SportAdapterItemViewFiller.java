/*
 * Static helper that inflates or reuses a sport section row and writes the sport name into it; the
 * private constructor keeps it from being instantiated.
 */
package eu.ralravik.RalraVik_cz.data.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Builds the sport header of the search results, reusing convertView only when it holds a sport
 * header.
 */
class SportAdapterItemViewFiller {

    private SportAdapterItemViewFiller() {
    }

    static View fillView(LayoutInflater inflater, View convertView, ViewGroup parent, Sport sport) {
        SportAdapterItem.SportSectionViewHolder holder;
        // A view tagged with another holder type belongs to a different row kind, so a fresh
        // layout is inflated and its holder stored as the tag for later reuse.
        if (convertView == null || !(convertView.getTag() instanceof SportAdapterItem.SportSectionViewHolder)) {
            convertView = inflater.inflate(R.layout.fragment_event_list_sport_layout, parent, false);
            holder = new SportAdapterItem.SportSectionViewHolder();
            holder.background = (ImageView) convertView.findViewById(R.id.header_background);
            holder.sportName = (TextView) convertView.findViewById(R.id.sport_name);
            convertView.setTag(holder);
        } else {
            holder = (SportAdapterItem.SportSectionViewHolder) convertView.getTag();
        }
        // The name is upper-cased with the device's default locale, and getName must not return
        // null here.
        holder.sportName.setText(sport.getName().toUpperCase());
        return convertView;
    }
}
