/*
 * Builds the filler that lists one sport's notification settings, passing the sport, change
 * listener and activity on to SettingsSubListFillerImpl.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.app.Activity;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

public class SettingsSubListFillerFactory {
	public static SettingsSubListFiller makeInstance(SportListEntity sportListEntity,
													 SettingsListviewItems.SportFilter sportFilter,
													 NotificationCheckItem.DataChangeListener dataChangeListener,
													 Activity activity,
													 Sport sport)
	{
		return new SettingsSubListFillerImpl(sport, dataChangeListener, activity);
	}
}
