/*
 * Row for the results table that holds the event and its match times, handing drawing to a summary
 * view chosen for the event's sport. GolfRound extends it, so a golf round draws through the same
 * path.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import android.view.View;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.AbstractEventDetailSummaryView;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * The results table of the summary (scores by part, match times), drawn by the sport's summary
 * view.
 */
public class Vertical implements TabFragment.TabListableInterface {
    public final EventModel eventModel;
    public String[] matchTimes;
    public String[] parsedMatchTimes;

    public Vertical(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // getInstance receives the recycled view and the sport; setModel then passes this whole
        // object and the tab settings to that view.
        AbstractEventDetailSummaryView view = AbstractEventDetailSummaryView.getInstance(settings.convertView(), eventModel.sport,
                settings.context(), settings.inflater());
        view.setModel(this, settings);
        return view;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public TabFragment.TabListableInterface.ViewType getViewType() {
        return TabFragment.TabListableInterface.ViewType.DEFAULT;
    }
}
