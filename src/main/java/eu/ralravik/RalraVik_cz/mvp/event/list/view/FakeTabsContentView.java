package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.javalib.mvp.menu.view.TabsContentView;

/**
 * The filter menu of an event list has no content of its own: a chosen filter reloads the list
 * itself, so the menu's content data is not shown anywhere.
 */
class FakeTabsContentView implements TabsContentView<EventListEntity> {
	@Override
	public void setData(EventListEntity data) {
	}
}
