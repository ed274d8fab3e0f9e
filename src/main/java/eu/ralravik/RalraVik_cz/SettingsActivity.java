/*
 * Builds the settings list from SelectItem rows and builds it again in fillList on each start, on
 * every user change and after an odds format is picked. Clicks on the list are routed to the row's
 * own listener. The rows open the sport sort or notification screens, the login screen or logout,
 * or the odds format picker. The user callback is added in onStart and removed in onStop, so the
 * rows are rebuilt on user changes only between those two calls.
 */
package eu.ralravik.RalraVik_cz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.SportSettingsDataHolderFactory;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SelectItem;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings hub: the popular sports order, the notification settings, the user account and, where
 * odds are shown, the odds format. The rows are built again on every start, so they show the
 * login made on the login screen.
 */
public class SettingsActivity extends LsFragmentActivity {

	private CustomListView listView;

	/**
	 * The action bar's left button closes the screen.
	 */
	protected ViewListener.OnClickListener abListener = new ViewListener.OnClickListener() {
		@Override
		public void onClick(int id) {
			finish();
		}
	};

	/**
	 * Changes reported by User rebuild the rows, so the account row switches between login and
	 * logout.
	 */
	protected User.UserCallback userCallback = new User.UserCallback() {
		@Override
		public void onChange() {
			fillList();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBarFiller()
			.setTitle(Translate.get("TRANS_PORTABLE_SETTINGS"))
			.setSubTitle("")
			.setBackground(ActionBarActivityConfig.SETTINGS)
			.getButtonsManager().setLeftButtonListener(abListener)
			.setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

		setContentView(R.layout.settings_activity_layout);
		listView = (CustomListView) findViewById(R.id.settings_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object row = parent.getItemAtPosition(position);
				// Only SelectItem rows react; other rows, such as the leading spacer, ignore
				// clicks.
				if (row instanceof SelectItem) {
					((SelectItem) row).getOnClickListener().onClick(view);
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the removal in onStop.
		User.getInstance().addUserCallback(userCallback);
		fillList();
	}

	@Override
	protected void onStop() {
		User.getInstance().removeUserCallback(userCallback);
		super.onStop();
	}

	private void fillList() {
		List<DataAdapter.AdapterItem> items = new ArrayList<>();
		// A spacer row comes first; the rows use the fixed item ids 999 and 1 to 4.
		items.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 999L));
		items.add(new SelectItem(1L, Translate.get("TRANS_PORTABLE_SETTINGS_POPULAR_SPORTS_ORDER"), "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSportSettings(SportSortActivity.class, SportSettingsDataHolderFactory.SettingsTypes.SORT);
			}
		}));
		items.add(new SelectItem(2L, Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS"), "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSportSettings(SettingsSportNotificationsActivity.class, SportSettingsDataHolderFactory.SettingsTypes.NOTIFICATIONS);
			}
		}));
		items.add(makeAccountItem());
		// The odds format row is added only when odds are enabled in the config.
		if (Config.getBool(Keys.ODDS_ENABLE)) {
			items.add(makeOddsFormatItem());
		}
		// A new adapter on each rebuild; its view type count comes from
		// SettingsListviewItems.ViewTypes.
		listView.setAdapter(new CustomListView.Adapter<>(this, items, SettingsListviewItems.ViewTypes.values().length));
	}

	private void openSportSettings(Class<?> activity, SportSettingsDataHolderFactory.SettingsTypes type) {
		Intent intent = new Intent(this, activity);
		// The settings type goes in the extra ATTRIBUTE_SETTING_TYPE; the enum travels as a
		// Serializable.
		intent.putExtra("ATTRIBUTE_SETTING_TYPE", type);
		startActivity(intent);
	}

	/**
	 * Logged out it opens the login screen; logged in it shows the user and logs out.
	 */
	private SelectItem makeAccountItem() {
		// Read once when the row is built; the logout listener keeps this instance.
		final User user = User.getInstance();
		if (!user.loggedIn()) {
			return new SelectItem(3L, Translate.get("TRANS_USER_LOGIN"), Translate.get("TRANS_PORTABLE_NOT_LOGGED_IN"), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
				}
			});
		}
		return new SelectItem(3L, Translate.get("TRANS_USER_LOGOUT"), user.getDisplayName(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A logout that User reports through userCallback rebuilds the list, which turns
				// this row back into login.
				user.logout();
			}
		});
	}

	/**
	 * The choice is stored in Settings.Keys.ODDS_FORMAT and applied at once.
	 */
	private SelectItem makeOddsFormatItem() {
		// current may be null; the subtitle is then empty, and indexOf gives -1, so the dialog
		// preselects no choice.
		final OddsFormater.Format current = OddsFormater.Format.getByIdent(Settings.getString(Settings.Keys.ODDS_FORMAT));
		return new SelectItem(4L, Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT"), current == null ? "" : current.getTitle(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final List<OddsFormater.Format> formats = OddsFormater.Format.getSortedFormats();
				String[] titles = new String[formats.size()];
				for (int i = 0; i < titles.length; i++) {
					titles[i] = formats.get(i).getTitle();
				}
				AlertDialogBuilderCompat.create(SettingsActivity.this)
					.setTitle(Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT"))
					.setSingleChoiceItems(titles, formats.indexOf(current), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The dialog closes on the first pick; the format is saved, loaded
							// into the app and the list rebuilt so the subtitle shows it.
							dialog.dismiss();
							Settings.setString(Settings.Keys.ODDS_FORMAT, formats.get(which).getIdent());
							App.loadOddsFormat();
							fillList();
						}
					})
					.show();
			}
		});
	}

	@Override
	public boolean actionBarAccessPermitted(Object fragment) {
		// No fragment gets action bar access on this screen.
		return false;
	}
}
