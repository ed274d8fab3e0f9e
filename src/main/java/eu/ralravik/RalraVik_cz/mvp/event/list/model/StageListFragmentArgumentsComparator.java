package eu.ralravik.RalraVik_cz.mvp.event.list.model;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsComparator;

import java.util.Objects;

/**
 * For sports listed by stages: two lists are the same when sport, tab, list kind and stage match,
 * whatever the day.
 */
public class StageListFragmentArgumentsComparator implements FragmentArgumentsComparator<EventListFragmentArguments> {
    @Override
    public boolean compare(EventListFragmentArguments arguments, Bundle argumentsHolder) {
        EventListFragmentArguments other = new EventListFragmentArgumentsFactory().makeArguments(argumentsHolder);
        return arguments.getSportId() == other.getSportId()
                && arguments.getTab() == other.getTab()
                && arguments.getLoaderType() == other.getLoaderType()
                && Objects.equals(arguments.getStageId(), other.getStageId())
                && Objects.equals(arguments.getLeagueId(), other.getLeagueId());
    }
}
