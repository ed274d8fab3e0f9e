package eu.ralravik.RalraVik_cz.sportList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import eu.ralravik.RalraVik_cz.view.AbstractEventDetailSummaryView;

/**
 * Makes the summary view of a sport's event detail.
 */
public interface EventDetailSummaryViewFactory {
    /**
     * Whether the view can be reused as this sport's summary view.
     */
    boolean checkViewInstance(View convertView);

    AbstractEventDetailSummaryView makeViewInstance(Context context, LayoutInflater inflater);
}
