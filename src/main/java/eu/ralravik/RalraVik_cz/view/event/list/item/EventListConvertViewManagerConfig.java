/*
 * Settings for event list conversion: day, tab, first-in-list and my-teams-section flags.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.utils.TabTypes;

public interface EventListConvertViewManagerConfig {

    int getDay();

    TabTypes getTab();

    boolean isFirstInList();

	boolean isMyTeamsSection();
}
