/*
 * Turns a player's incidents into icons placed after the label in the given view. One shared
 * TextViewWithIcon does the work and is reset and configured on every fill. Icon drawables come
 * from the resolver by incident type, and the span factory decides how each icon is placed.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolver;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.span.IconSpanFactory;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIcon;
import eu.ralravik.javalib.data.event.lineup.Incident;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // The helper is a field reused across fills, so earlier icons and settings must be cleared
        // first.
        textViewWithIcon.clear();
        textViewWithIcon.setIconSpanFactory(iconSpanFactory);
        textViewWithIcon.setAppendToStart(false);
        textViewWithIcon.setIconSeparator("");
        // The label is the view's current text, so the caller sets the name before this fill.
        String label = view.getText().toString();
        // Insertion order keeps the counts in the order each type first appeared.
        Map<EventIncidentType, Integer> drawn = new LinkedHashMap<EventIncidentType, Integer>();
        for (Incident incident : incidents) {
            EventIncidentType type = EventIncidentType.getById(incident.getId());
            int icon = iconResolver.getIcon(type);
            // A type without an icon is neither drawn nor counted.
            if (icon == 0) {
                continue;
            }
            int count = drawn.containsKey(type) ? drawn.get(type) : 0;
            if (count < groupIncidentsCountLimit) {
                textViewWithIcon.addIcon(context.getResources().getDrawable(icon));
            }
            drawn.put(type, count + 1);
        }
        // Example with a limit of 2: goal, goal, goal, card draws goal, goal, card and gives
        // counts goal 3 and card 1, so the label becomes "Name 3".
        for (int count : drawn.values()) {
            if (count > groupIncidentsCountLimit) {
                label = label + " " + count;
            }
        }
        textViewWithIcon.setLabel(label);
        textViewWithIcon.create(view);
    }
}
