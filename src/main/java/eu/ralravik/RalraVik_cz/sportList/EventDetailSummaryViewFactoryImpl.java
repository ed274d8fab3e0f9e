package eu.ralravik.RalraVik_cz.sportList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.view.AbstractEventDetailSummaryView;
import eu.ralravik.RalraVik_cz.view.EventDetailGolfSummaryView;
import eu.ralravik.RalraVik_cz.view.EventDetailSummaryVerticalView;

/**
 * Golf summary view for golf sports, the vertical summary view for the others.
 */
class EventDetailSummaryViewFactoryImpl implements EventDetailSummaryViewFactory {

    private final boolean golf;

    EventDetailSummaryViewFactoryImpl(SportType sportType) {
        this.golf = sportType.getParams().getEventDetailSummaryType() == SportSummaryType.GOLF;
    }

    @Override
    public boolean checkViewInstance(View convertView) {
        return golf ? convertView instanceof EventDetailGolfSummaryView : convertView instanceof EventDetailSummaryVerticalView;
    }

    @Override
    public AbstractEventDetailSummaryView makeViewInstance(Context context, LayoutInflater inflater) {
        return golf ? new EventDetailGolfSummaryView(context, inflater) : new EventDetailSummaryVerticalView(context, inflater);
    }
}
