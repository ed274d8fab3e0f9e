package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Header of a golf tournament: info line, the par column title and the odds space.
 */
public class GolfHeaderRowHolder {
    public final TextView stageInfo;
    public final TextView headerLabelPar;
    public final View headerViewOdd;

    public GolfHeaderRowHolder(View view) {
        stageInfo = (TextView) view.findViewById(R.id.tvHeader);
        headerLabelPar = (TextView) view.findViewById(R.id.header_text_par);
        headerViewOdd = view.findViewById(R.id.odd_space_holder);
    }
}
