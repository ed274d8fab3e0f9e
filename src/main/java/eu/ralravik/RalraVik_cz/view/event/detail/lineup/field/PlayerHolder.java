package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Views of a player on the lineup field: jersey with number, name and incidents.
 */
public class PlayerHolder {
    public final View root;
    public final ImageView incidentIcon;
    public final TextView number;
    public final TextView name;

    public PlayerHolder(View root) {
        this.root = root;
        incidentIcon = (ImageView) root.findViewById(R.id.incident_icon);
        number = (TextView) root.findViewById(R.id.player_rank);
        name = (TextView) root.findViewById(R.id.player_name);
    }
}
