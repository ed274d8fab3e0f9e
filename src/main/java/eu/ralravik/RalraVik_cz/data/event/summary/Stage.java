/*
 * Draws a match part as a row of the incident view, reusing the incident layout with time and icon
 * cleared and the part score placed in the assistance slot.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventDetailSummaryIncidentView;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * A part of the match (half, period) with its score, shown between the incidents.
 */
public class Stage implements TabFragment.TabListableInterface {
    public String name;
    public String resultHome;
    public String resultAway;
    public int sportId;

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        EventDetailSummaryIncidentView view = settings.convertView() instanceof EventDetailSummaryIncidentView
                ? (EventDetailSummaryIncidentView) settings.convertView()
                : new EventDetailSummaryIncidentView(settings.context(), settings.inflater());
        // Fixed to the home layout; time and icon are blanked so a recycled incident row keeps
        // none of its old values.
        view.setLayout(EventDetailSummaryIncidentView.Layouts.home);
        view.getTime().setText("");
        if (view.getIcon() != null) {
            view.getIcon().setImageDrawable(null);
        }
        view.getText().setText(name == null ? "" : name);
        // Example: "2" and "1" give "2 - 1"; only a home "2" gives "2 - "; both null give an empty
        // text.
        view.getAssistance().setText(resultHome == null && resultAway == null ? ""
                : (resultHome == null ? "" : resultHome) + " - " + (resultAway == null ? "" : resultAway));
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
