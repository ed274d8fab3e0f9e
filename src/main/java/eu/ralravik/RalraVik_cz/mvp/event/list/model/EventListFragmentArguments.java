/*
 * Read-only view of an event list fragment's launch parameters; league, stage and template ids are
 * null when the bundle lacked them.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.model;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

public interface EventListFragmentArguments {
    int getSportId();

    int getDay();

    String getStageId();

    TabTypes getTab();

    String getLeagueId();

    String getTemplateId();

    AbstractLoader.LoaderType getLoaderType();

}
