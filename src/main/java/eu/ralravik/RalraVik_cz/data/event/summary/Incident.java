/*
 * Holds one incident row of the event summary and draws itself into a recycled or new incident
 * view. Sub-incidents are collected through addSubIncident, and only their participant names reach
 * the screen, joined into the bracketed assistance text beside the main name.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.view.EventDetailSummaryIncidentView;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIcons;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One summary incident (goal, card, substitution ...) of the home (side 1) or away team, with
 * its sub-incidents (assistance, the player going off ...).
 */
public class Incident implements TabFragment.TabListableInterface {
    public String time;
    public String timeSec;
    public int side;
    public String participantName = "";
    public String addedTime;
    public int type;
    public int subType;
    public String name;
    public String subName;
    public int sportId;
    private final List<Incident> subIncidents = new ArrayList<>();

    public void addSubIncident(Incident incident) {
        subIncidents.add(incident);
    }

    public List<Incident> getSubIncidents() {
        return subIncidents;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // Reuses the recycled view only when it is already an incident view; any other row type
        // gets a fresh one.
        EventDetailSummaryIncidentView view = settings.convertView() instanceof EventDetailSummaryIncidentView
                ? (EventDetailSummaryIncidentView) settings.convertView()
                : new EventDetailSummaryIncidentView(settings.context(), settings.inflater());
        // Any side other than 2, including an unset 0, draws on the home side.
        view.setLayout(side == 2 ? EventDetailSummaryIncidentView.Layouts.away : EventDetailSummaryIncidentView.Layouts.home);
        // Example: time "45" and addedTime "2" give "45+2'"; an empty added time gives "45'", and
        // a null time leaves the cell empty.
        String timeText = time == null ? "" : time + (addedTime == null || addedTime.isEmpty() ? "" : "+" + addedTime) + "'";
        view.getTime().setText(timeText);
        view.getText().setText(participantName);
        StringBuilder assistance = new StringBuilder();
        // Null and empty names are skipped and the rest comma-joined, so helpers A and B give "(A,
        // B)" and none gives an empty text.
        for (Incident subIncident : subIncidents) {
            if (subIncident.participantName != null && !subIncident.participantName.isEmpty()) {
                assistance.append(assistance.length() == 0 ? "" : ", ").append(subIncident.participantName);
            }
        }
        view.getAssistance().setText(assistance.length() == 0 ? "" : "(" + assistance + ")");
        ImageView icon = view.getIcon();
        if (icon != null) {
            // The soccer resolver is used whatever the sportId; a zero resource means no icon, and
            // the drawable is cleared so a recycled view does not keep the previous row's icon.
            int iconResource = IncidentIcons.SOCCER.getIncidentIconResolver().getIcon(EventIncidentType.getById(type));
            if (iconResource == 0) {
                icon.setImageDrawable(null);
            } else {
                icon.setImageResource(iconResource);
            }
        }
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
