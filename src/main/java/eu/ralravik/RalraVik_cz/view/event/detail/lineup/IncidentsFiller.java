package eu.ralravik.RalraVik_cz.view.event.detail.lineup;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolver;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.span.IconSpanFactory;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIcon;
import eu.ralravik.javalib.data.event.lineup.Incident;

import java.util.List;

/**
 * Appends a player's incident icons to the text of a view. Icons of one type after the limit are
 * not drawn again; the count is written after the icons.
 */
public class IncidentsFiller implements ViewHolderFiller<TextView, List<Incident>> {

    private final IncidentIconResolver iconResolver;
    private final TextViewWithIcon textViewWithIcon;
    private final IconSpanFactory iconSpanFactory;
    private final int groupIncidentsCountLimit;

    public IncidentsFiller(IncidentIconResolver iconResolver, TextViewWithIcon textViewWithIcon, IconSpanFactory iconSpanFactory,
                           int groupIncidentsCountLimit) {
        this.iconResolver = iconResolver;
        this.textViewWithIcon = textViewWithIcon;
        this.iconSpanFactory = iconSpanFactory;
        this.groupIncidentsCountLimit = groupIncidentsCountLimit;
    }

    @Override
    public void fillHolder(Context context, TextView view, List<Incident> incidents) {
        textViewWithIcon.clear();
        textViewWithIcon.setIconSpanFactory(iconSpanFactory);
        textViewWithIcon.setAppendToStart(false);
        textViewWithIcon.setIconSeparator("");
        String label = view.getText().toString();
        int drawn = 0;
        for (Incident incident : incidents) {
            int icon = iconResolver.getIcon(EventIncidentType.getById(incident.getId()));
            if (icon == 0) {
                continue;
            }
            if (drawn < groupIncidentsCountLimit) {
                textViewWithIcon.addIcon(context.getResources().getDrawable(icon));
            }
            drawn++;
        }
        if (drawn > groupIncidentsCountLimit) {
            label = label + " " + drawn;
        }
        textViewWithIcon.setLabel(label);
        textViewWithIcon.create(view);
    }
}
