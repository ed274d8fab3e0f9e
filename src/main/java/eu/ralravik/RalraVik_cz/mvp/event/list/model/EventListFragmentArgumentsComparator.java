/*
 * Decides whether an existing event list fragment already shows the given arguments. It rebuilds
 * arguments from the stored Bundle and compares them field by field.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.model;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsComparator;

import java.util.Objects;

/**
 * Two event lists are the same when sport, day, tab, list kind and league match.
 */
public class EventListFragmentArgumentsComparator implements FragmentArgumentsComparator<EventListFragmentArguments> {
    @Override
    public boolean compare(EventListFragmentArguments arguments, Bundle argumentsHolder) {
        // A new factory is made and the Bundle is parsed on every call.
        EventListFragmentArguments other = new EventListFragmentArgumentsFactory().makeArguments(argumentsHolder);
        // Sport, day, tab and loader type are compared with ==, and league and template ids with
        // Objects.equals, so two null ids count as equal; the template id must match as well.
        return arguments.getSportId() == other.getSportId()
                && arguments.getDay() == other.getDay()
                && arguments.getTab() == other.getTab()
                && arguments.getLoaderType() == other.getLoaderType()
                && Objects.equals(arguments.getLeagueId(), other.getLeagueId())
                && Objects.equals(arguments.getTemplateId(), other.getTemplateId());
    }
}
