/*
 * A check row for one GlobalTypes value. Its checked state lives only in the
 * PushNotificationSettings singleton: isChecked reads the global flag and onCheckedChanged writes
 * it, so the row holds nothing but the type.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

public class NotificationTypeCheckItem extends SettingsListviewItems.CheckItem {

	private final GlobalTypes type;

	public NotificationTypeCheckItem(GlobalTypes type) {
		this.type = type;
	}

	@Override
	public long getId() {
		return type.getId();
	}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		PushNotificationSettings.getInstance().setGlobalEnabled(type, isChecked);
	}

	@Override
	public boolean isChecked() {
		return PushNotificationSettings.getInstance().isGlobalEnabled(type);
	}

	@Override
	public String getName() {
		return type.getName();
	}
}
