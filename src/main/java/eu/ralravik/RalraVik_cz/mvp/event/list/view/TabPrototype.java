/*
 * Menu tab prototype that supplies the event list's my-teams filter layouts, one for the menu and
 * one for each tab.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;

public class TabPrototype extends MenuTabListableImpl
{

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_event_list_my_teams_filter;
	}

	@Override
	public int getTabLayoutResource()
	{
		return R.layout.fragment_event_list_my_teams_filter_tab;
	}

}
