/*
 * Looks up the three title cells of a header view; array index i is the column the filler fills
 * from index i of the model arrays.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Title cells of a columns race table header.
 */
public class ColumnsDetailHeaderHolder {
    public final TextView[] columns;

    public ColumnsDetailHeaderHolder(View view) {
        columns = new TextView[]{
                (TextView) view.findViewById(R.id.tvColumn0),
                (TextView) view.findViewById(R.id.tvColumn1),
                (TextView) view.findViewById(R.id.tvColumn2)
        };
    }
}
