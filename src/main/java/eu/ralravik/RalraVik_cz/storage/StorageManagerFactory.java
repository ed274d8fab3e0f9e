package eu.ralravik.RalraVik_cz.storage;

import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.javalib.storage.UserDataStorageManager;

/**
 * Makes the storage managers of the app.
 */
public class StorageManagerFactory {

	/**
	 * Settings of the local user, and of the logged-in user while someone is logged in.
	 */
	public static UserDataStorageManager makeSettingsStorageManager() {
		final DataStorage localUserStorage = new DataStorage("settings_storage");
		final DataStorage lsidUserStorage = new DataStorage("settings_lsid_user_storage");
		return new UserDataStorageManager() {
			@Override
			public eu.ralravik.javalib.storage.DataStorage getStorage() {
				return User.getInstance().loggedIn() ? lsidUserStorage : localUserStorage;
			}

			@Override
			public eu.ralravik.javalib.storage.DataStorage getLocalUserStorage() {
				return localUserStorage;
			}

			@Override
			public eu.ralravik.javalib.storage.DataStorage getLsidUserStorage() {
				return lsidUserStorage;
			}
		};
	}
}
