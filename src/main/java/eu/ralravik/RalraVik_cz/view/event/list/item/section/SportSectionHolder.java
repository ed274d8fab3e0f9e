package eu.ralravik.RalraVik_cz.view.event.list.item.section;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Header naming the sport of the rows below it.
 */
public class SportSectionHolder {
    public final TextView name;

    public SportSectionHolder(View view) {
        name = (TextView) view.findViewById(R.id.sport_name);
    }
}
