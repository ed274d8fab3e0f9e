package eu.ralravik.RalraVik_cz.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportModel;

/**
 * Row of the sport menu: the sport's menu name and its number of live events.
 */
public class SportListViewFiller {

    public static View fillSportView(LayoutInflater inflater, View convertView, ViewGroup parent, SportModel model, SportEntity entity) {
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            convertView = inflater.inflate(R.layout.fragment_event_list_sport_layout, parent, false);
            convertView.setTag(new Holder(convertView));
        }
        Holder holder = (Holder) convertView.getTag();
        holder.name.setText(entity.getSport().getMenuName());
        int live = entity.getLiveEventsCount();
        holder.liveCount.setText(live > 0 ? String.valueOf(live) : "");
        holder.liveCount.setVisibility(live > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class Holder {
        final TextView name;
        final TextView liveCount;

        Holder(View view) {
            name = (TextView) view.findViewById(R.id.sport_name);
            liveCount = (TextView) view.findViewById(R.id.sport_settings_count);
        }
    }
}
