/*
 * Shows the notification settings of one sport, whose id arrives as an intent extra. The sport is
 * resolved before super.onCreate, and getListItems then uses it for the header text and for the
 * list of allowed settings. Each setting becomes a check row that refreshes the shared adapter
 * when it changes.
 */
package eu.ralravik.RalraVik_cz;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.SettingsHolder;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsSportNotificationsBySportActivity extends
		SettingsSportAbstractActivity {

	private CustomListView settingsListView;
	private CustomListView.Adapter<DataAdapter.AdapterItem> sportAdapter;
	private Sport sport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The key matches the extra SettingsSportNotificationsActivity puts when a sport row is
		// tapped.
		sport = Sports.getById(getIntent().getExtras().getInt("ATTRIBUTE_SPORT_ID"));

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupListView() {
		settingsListView = (CustomListView) findViewById(R.id.push_notifications_listview);
		prepareListView(settingsListView);
		
		List<DataAdapter.AdapterItem> items = getListItems();

		sportAdapter = new CustomListView.Adapter<DataAdapter.AdapterItem>(
			this,
			items,
			SettingsListviewItems.ViewTypes.values().length
		);
		settingsListView.setAdapter(sportAdapter);

	}

	public List<DataAdapter.AdapterItem> getListItems() {
		List<DataAdapter.AdapterItem> items = new ArrayList<>();
		PushNotificationSettings pushNotificationSettings = PushNotificationSettings.getInstance();

		items.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 999L));
		items
			.add(SettingsListviewItems.makeHeader(
				1000L,
				sport.getMenuName() + " - "
						+ Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS")));

        // The listener reads sportAdapter when it fires, so it works once setupListView has
        // assigned the adapter after this method returns.
        NotificationCheckItem.DataChangeListener obs = new NotificationCheckItem.DataChangeListener() {
            @Override
            public void notifyDataSetChanged() {
                sportAdapter.notifyDataSetChanged();
            }
        };

		// One check row per allowed setting; if none are allowed, the list holds only the spacer
		// and header.
		for (SettingsHolder sh : pushNotificationSettings.getAllowed(sport)) {
			items.add(new NotificationCheckItem(sh, obs, this));
		}

		return items;
	}
}
