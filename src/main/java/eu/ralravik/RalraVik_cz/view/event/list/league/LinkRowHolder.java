package eu.ralravik.RalraVik_cz.view.event.list.league;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * A link row under a list: its text.
 */
public class LinkRowHolder {
    public final TextView text;

    public LinkRowHolder(View view) {
        text = (TextView) view.findViewById(R.id.text);
    }
}
