/*
 * Holds the views of one highlight list row. The constructor passes the row view to
 * ButterKnife.bind, which fills every @Bind field by id during construction.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.highlight.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class HighlightRowViewHolder {

    @Bind(R.id.incident_icon)
    ImageView ivIncidentIcon;
    @Bind(R.id.time)
    TextView tvTime;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.subtitle1)
    TextView tvSubtitle1;
    @Bind(R.id.subtitle2)
    TextView tvSubtitle2;
    @Bind(R.id.layout_convertView)
    View convertView;

    public HighlightRowViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
