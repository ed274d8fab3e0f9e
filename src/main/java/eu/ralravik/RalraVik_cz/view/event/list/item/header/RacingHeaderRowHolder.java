package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Header of a race: the stage info line and the space above the odds column.
 */
public class RacingHeaderRowHolder {
    public final TextView stageInfo;
    public final TextView headerViewOdd;

    public RacingHeaderRowHolder(View view) {
        stageInfo = (TextView) view.findViewById(R.id.tvHeader);
        headerViewOdd = (TextView) view.findViewById(R.id.odd_space_holder);
    }
}
