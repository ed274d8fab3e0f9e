/*
 * Appends one sport's notification rows to a settings list. A header naming the sport comes first,
 * then one NotificationCheckItem for each SettingsHolder that PushNotificationSettings allows for
 * that sport. Every row gets the same listener and activity, so a change made in any row's dialog
 * refreshes this one list.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.app.Activity;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.SettingsHolder;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

import java.util.List;

public class SettingsSubListFillerImpl implements SettingsSubListFiller {

	private final Sport sport;
	private final NotificationCheckItem.DataChangeListener dataChangeListener;
	private final Activity activity;

	public SettingsSubListFillerImpl(Sport sport, NotificationCheckItem.DataChangeListener dataChangeListener, Activity activity) {
		this.sport = sport;
		this.dataChangeListener = dataChangeListener;
		this.activity = activity;
	}

	@Override
	public void fill(List<DataAdapter.AdapterItem> array) {
		// The header takes id 1000. The counter is not used after that, because each check row
		// reports its holder's id instead.
		long i = 1000;
		array.add(SettingsListviewItems.makeHeader(i++, sport.getMenuName() + " - " + Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS")));
		for (SettingsHolder settingsHolder : PushNotificationSettings.getInstance().getAllowed(sport)) {
			array.add(new NotificationCheckItem(settingsHolder, dataChangeListener, activity));
		}
	}
}
