/*
 * Builds the general push-notification settings list: two global notification types, a sound
 * toggle, a sound picker row, a vibration toggle, then the per-sport rows appended by a sub-list
 * filler. setupListView creates the fixed rows and the ringtone picker dialog, wires row clicks,
 * and last starts loading the shared sport list entity behind a loading dialog. Only when that
 * load finishes does the callback build the filler and the adapter, so getListItems must not run
 * before subListFiller is set. Tapping a sport row opens the per-sport screen for a result, and
 * any returned result refreshes the adapter. Choosing a sound loads ringtones behind the same
 * loading dialog and stores the chosen URI and name in Settings.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.RingtoneLoaderFactory;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.SportSettingsDataHolderFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.ringtone.RingtonePickerDialog;
import eu.ralravik.RalraVik_cz.view.ringtone.RingtonePickerFactory;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationTypeCheckItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SelectItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SettingsSubListFiller;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SettingsSubListFillerFactory;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SportItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsSportNotificationsActivity extends SettingsSportAbstractActivity {

	private DataAdapter<DataAdapter.AdapterItem> sportAdapter;
	private SportListEntity sportListEntity;

	/**
	 * Request code for the per-sport screen; it differs from the ringtone picker's code 2, so
	 * onActivityResult can forward only picker results to the dialog.
	 */
	protected static final int SETTINGS_SPORT_NOTIFICATION_BY_SPORT_ACTIVITY_REQUEST_ID = 1;

	/**
	 * Separate locks let the network-error and loading dialogs be shown and hidden independently.
	 */
	private DialogManager.DialogLock dialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);
	private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);
	private SettingsSubListFiller subListFiller;
	private ListView sportListView;
	private SettingsListviewItems.CheckItem notificationSoundEnable;
	private SelectItem notificationSoundSelect;
	private SettingsListviewItems.CheckItem notificationVibration;
	private RingtoneLoaderFactory.RingtoneLoader ringtoneLoader;
	private RingtonePickerDialog ringtonePickerDialog;
	private static final int ACTIVITY_REQUEST_ID_RINGTONE_PICKER = 2;

	/**
	 * Receives the result of updateSportListEntitySharedInstance; the list adapter exists only
	 * after onLoadFinished has run.
	 */
	private final SportListEntity.SharedUpdaterCallbacks sportListEntityCallbacks = new SportListEntity.SharedUpdaterCallbacks() {
		@Override
		public void onLoadFinished(SportListEntity model) {
			sportListEntity = model;

			// The filler needs the loaded entity, so it is created here. Its change listener
			// checks for a null adapter because the adapter is only assigned a few lines below.
			subListFiller = SettingsSubListFillerFactory.makeInstance(sportListEntity, sportFilter, new NotificationCheckItem.DataChangeListener() {
				@Override
				public void notifyDataSetChanged() {
					if (sportAdapter != null) {
						sportAdapter.notifyDataSetChanged();
					}
				}
			}, SettingsSportNotificationsActivity.this, Sports.getDefaultSport());

			// getListItems calls subListFiller.fill, so it has to follow the filler's creation
			// above.
			List<DataAdapter.AdapterItem> items = getListItems();
			// Passing the number of ViewTypes constants as the view-type count lets the list
			// recycle each kind of row separately.
			sportAdapter = new CustomListView.Adapter<>(
					SettingsSportNotificationsActivity.this,
					items,
					SettingsListviewItems.ViewTypes.values().length
			);
			sportListView.setAdapter(sportAdapter);

			// Closes the loading dialog opened in updateSportListEntitySharedInstance.
			hideDialog(loadingDialogLock);
		}

		@Override
		public void onNetworkError() {
			showDialog(dialogLock);
		}

		@Override
		public void onRefresh() {
		}

		@Override
		public void onRestart() {

		}
	};

    /**
     * Sport rows are filtered through the PushNotificationSettings singleton captured when this
     * field is initialised.
     */
    private SettingsListviewItems.SportFilter sportFilter = new SettingsListviewItems.SportFilter() {
        PushNotificationSettings pushNotificationSettings = PushNotificationSettings.getInstance();
        @Override
        public boolean isAllowed(Sport sport) {
            return pushNotificationSettings.isAllowed(sport);
        }
    };

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned activity result refreshes the rows, since the per-sport screen may have
		// changed settings shown here.
		if (sportAdapter != null) {
			sportAdapter.notifyDataSetChanged();
		}
		// Only the ringtone picker's request code is forwarded to the dialog.
		if (ringtonePickerDialog.getActivityRequestCode() == requestCode) {
			ringtonePickerDialog.onActivityResult(resultCode, data);
		}
	}

	@Override
	protected void setupListView() {
		sportListView = (ListView) findViewById(R.id.push_notifications_listview);


		// Row ids 1003, 1004 and 1005 sit apart from the spacer (999) and header (1000) ids used
		// in getListItems.
		notificationSoundEnable = getSoundEnabledCheckItem();
		notificationSoundSelect = new SelectItem(
			1004L,
			Translate.get("TRANS_SETTINGS_NOTIFICATION_SOUND_SELECT"),
			getNotificationSoundName(),
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showNotificationSoundSelector();
				}
			});
		// The picker saves both URI and display name, so getNotificationSoundName can later show
		// the name without resolving the ringtone again.
		ringtonePickerDialog = RingtonePickerFactory.makeDialog(ACTIVITY_REQUEST_ID_RINGTONE_PICKER, this, new RingtonePickerDialog.RingtoneDialogListener() {
			@Override
			public void onSelected(Uri uri, String name) {
				Settings.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI, uri.toString());
				Settings.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME, name);
				notificationSoundSelect.setSelectedItemLabel(name);
				sportAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError() {
				Toast.makeText(getApplicationContext(), Translate.get("TRANS_PORTABLE_ACTION_ERROR"), Toast.LENGTH_LONG).show();
			}

			@Override
			public Uri getSelectedUri() {
				// Returns null when no sound URI has been stored yet.
				String uriStr = Settings.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI);
				Uri uri = null;
				if (uriStr != null) {
					uri = Uri.parse(uriStr);
				}
				return uri;
			}
		});

		notificationVibration = getVibrationEnabledCheckItem();


		prepareListView(sportListView);

		sportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Sport rows are recognised by their view tag's holder type; the sport id and
				// settings type travel as extras to the per-sport screen.
				if (view.getTag() instanceof SportItem.SportItemViewHolder) {
					Intent permisionsIntent = new Intent(SettingsSportNotificationsActivity.this, SettingsSportNotificationsBySportActivity.class);
					permisionsIntent.putExtra("ATTRIBUTE_SPORT_ID", ((SportItem.SportItemViewHolder) view.getTag()).getSportId());
					permisionsIntent.putExtra("ATTRIBUTE_SETTING_TYPE", SportSettingsDataHolderFactory.SettingsTypes.NOTIFICATIONS_BY_SPORT);
					startActivityForResult(permisionsIntent, SETTINGS_SPORT_NOTIFICATION_BY_SPORT_ACTIVITY_REQUEST_ID);
				} else {
					// For other rows only a SelectItem reacts, by running its own click listener,
					// so tapping anywhere on the row opens the sound selector.
					DataAdapter.AdapterItem row = sportAdapter.getItem(position);
					if (row instanceof SelectItem) {
						SelectItem selectItem = (SelectItem) row;
						selectItem.getOnClickListener().onClick(view);
					}
				}

			}
		});

		// Loading starts last, after the fixed rows and the picker dialog exist, because
		// onLoadFinished puts those rows into the list.
		updateSportListEntitySharedInstance();
	}

	/**
	 * The row reads and writes the PushNotificationSettings singleton directly, so its checked
	 * state always reflects stored settings.
	 */
	private SettingsListviewItems.CheckItem getSoundEnabledCheckItem() {
		return new SettingsListviewItems.CheckItem() {
			@Override
			public long getId() {
				return 1003L;
			}

			@Override
			public void onCheckedChanged(boolean isChecked) {
				PushNotificationSettings.getInstance().setSoundEnabled(isChecked);
			}

			@Override
			public boolean isChecked() {
				return PushNotificationSettings.getInstance().isSoundEnabled();
			}

			@Override
			public String getName() {
				return Translate.get("TRANS_SETTINGS_NOTIFICATION_SOUND");
			}
		};
	}

	private SettingsListviewItems.CheckItem getVibrationEnabledCheckItem() {
		return new SettingsListviewItems.CheckItem() {
			@Override
			public long getId() {
				return 1005L;
			}

			@Override
			public void onCheckedChanged(boolean isChecked) {
				PushNotificationSettings.getInstance().setVibrationEnabled(isChecked);
			}

			@Override
			public boolean isChecked() {
				return PushNotificationSettings.getInstance().isVibrationEnabled();
			}

			@Override
			public String getName() {
				return Translate.get("TRANS_SETTINGS_NOTIFICATION_VIBRATION");
			}

		};
	}

	/**
	 * Row order: spacer, general header, the MYGAMES and MYTEAMS type toggles, sound toggle, sound
	 * select, vibration, then whatever rows the sub-list filler appends.
	 */
	public List<DataAdapter.AdapterItem> getListItems() {
		List<DataAdapter.AdapterItem> items = new ArrayList<>();

		items.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 999L));
		items.add(SettingsListviewItems.makeHeader(1000L, Translate.get("TRANS_NOTIFICATION_SETTINGS_GENERAL_SETTINGS")));
		items.add(new NotificationTypeCheckItem(GlobalTypes.MYGAMES));
		items.add(new NotificationTypeCheckItem(GlobalTypes.MYTEAMS));
		items.add(notificationSoundEnable);
		items.add(notificationSoundSelect);
		items.add(notificationVibration);
		subListFiller.fill(items);

		return items;
	}

	/**
	 * Fallback chain: the stored name; otherwise the title of the system default notification
	 * ringtone; otherwise an empty string.
	 */
	private String getNotificationSoundName() {
		String name = Settings.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME);
		if (name == null) {
			Ringtone ringtone = getDefaultRingtone();
			if (ringtone == null) {
				name = "";
			} else {
				name = ringtone.getTitle(SettingsSportNotificationsActivity.this);
			}
		}
		return name;
	}

	private void showNotificationSoundSelector() {
		// The loader is created once on first use and reused; onDestroy recycles it.
		if (ringtoneLoader == null) {
			ringtoneLoader = RingtoneLoaderFactory.getInstance(App.getContext());
		}
		showDialog(loadingDialogLock);
		// Both outcomes hide the loading dialog shown just above, so it does not stay open after a
		// failure.
		ringtoneLoader.load(new RingtoneLoaderFactory.RingtoneLoaderListener() {
			@Override
			public void onFinished(List<RingtoneLoaderFactory.Ringtone> sounds) {
				ringtonePickerDialog.onFinished(sounds);
				hideDialog(loadingDialogLock);
			}

			@Override
			public void onError() {
				ringtonePickerDialog.onError();
				hideDialog(loadingDialogLock);
			}
		});
	}

	private android.media.Ringtone getDefaultRingtone() {
		int type = RingtoneManager.TYPE_NOTIFICATION;
		// No default notification sound may be set, in which case this URI is null and so is the
		// result.
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), type);
		if (uri == null)
			return null;
		return RingtoneManager.getRingtone(getApplicationContext(), uri);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ringtoneLoader is null if the sound selector was never opened.
		if (ringtoneLoader != null) {
			ringtoneLoader.recycle();
		}
		// Detaches the entity callbacks registered in updateSportListEntitySharedInstance.
		sportListEntityCallbacks.remove();
	}

//============================== Entity load actions	
	
	private void updateSportListEntitySharedInstance() {
		showDialog(loadingDialogLock);
		SportListEntity.updateSharedInstance(sportListEntityCallbacks);
	}
}
