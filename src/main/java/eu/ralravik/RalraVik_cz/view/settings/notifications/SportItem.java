/*
 * A settings-list row for one sport. It shows the sport's name and an "enabled / allowed" count of
 * its notification settings, for example "3 / 7", which is read again from
 * PushNotificationSettings each time the row is bound. The view holder also stores the sport id,
 * so code that has only the view can read it back through getSportId.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

public class SportItem implements DataAdapter.AdapterItem {

	private final SportEntity sport;

	public SportItem(SportEntity sport) {
		this.sport = sport;
	}

	public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
		SportItemViewHolder holder;

		// A recycled view may belong to another row type, so it is reused only when its tag is a
		// SportItemViewHolder. Otherwise a new view is inflated and tagged.
		if (view == null || !(view.getTag() instanceof SportItemViewHolder)) {
			view = inflater.inflate(R.layout.settings_sport_notification_list_item, parent, false);

			holder = new SportItemViewHolder();
			holder.sportName = (TextView) view.findViewById(R.id.sport_name);
			holder.sportSettingsCount = (TextView) view.findViewById(R.id.sport_settings_count);

			view.setTag(holder);
		} else {
			holder = (SportItemViewHolder) view.getTag();
		}

		holder.sportName.setText(sport.getMenuName());
		PushNotificationSettings pns = PushNotificationSettings.getInstance();
		// Both counts are asked for on every bind, so the text follows changes made elsewhere in
		// the settings once the list is redrawn.
		holder.sportSettingsCount.setText(pns.getEnabledCount(sport.getSport()) + " / " + pns.getAllowedCount(sport.getSport()));
		// The id is written on every bind because a reused view may still hold the id of the sport
		// it showed before.
		holder.sportId = sport.getId();
		return view;
	}

	public int getViewType() {
		return SettingsListviewItems.ViewTypes.SPORT_ITEM.getId();
	}

	public long getId() {
		return sport.getId();
	}

	public boolean isSticky() {
		return false;
	}

	public static class SportItemViewHolder {
		TextView sportName;
		TextView sportSettingsCount;
		int sportId;

		public int getSportId() {
			return sportId;
		}
	}
}
