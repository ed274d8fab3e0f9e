package eu.ralravik.javalib.utils.settings;

import eu.ralravik.javalib.storage.DataStorage;
import eu.ralravik.javalib.storage.DataStorageValueManagerImpl;

import java.util.Objects;
import java.util.Set;

/**
 * SAME keys follow the user across login and logout, so the value seen does not change. SEPARATE
 * keys stay in their own storage, and their listeners are told when the value seen changes with
 * the switch of storage.
 */
public class SettingsStorageSyncImpl implements SettingsStorageSync {

    private final DataStorage localUserStorage;
    private final DataStorage lsidUserStorage;
    private final Set<? extends SettingsKey> keys;
    private final DataStorageValueManagerImpl valueManager;

    public SettingsStorageSyncImpl(DataStorage localUserStorage, DataStorage lsidUserStorage,
                                   Set<? extends SettingsKey> keys, DataStorageValueManagerImpl valueManager) {
        this.localUserStorage = localUserStorage;
        this.lsidUserStorage = lsidUserStorage;
        this.keys = keys;
        this.valueManager = valueManager;
    }

    /**
     * SAME values that the logged-in user's storage does not hold yet are taken from the local
     * storage.
     */
    @Override
    public void init() {
        for (SettingsKey key : keys) {
            if (key.mode() == KeyMode.SAME && !lsidUserStorage.contains(key.getStorageKey())) {
                valueManager.copy(localUserStorage, lsidUserStorage, key.getStorageKey(), key.dataType());
            }
        }
    }

    @Override
    public void onUserLogin() {
        switchStorage(localUserStorage, lsidUserStorage);
    }

    /**
     * The logged-in user's values are cleared after the switch, so the next user starts without
     * them.
     */
    @Override
    public void onUserLogout() {
        switchStorage(lsidUserStorage, localUserStorage);
        for (SettingsKey key : keys) {
            lsidUserStorage.remove(key.getStorageKey());
        }
    }

    private void switchStorage(DataStorage from, DataStorage to) {
        for (SettingsKey key : keys) {
            String storageKey = key.getStorageKey();
            if (key.mode() == KeyMode.SAME) {
                valueManager.copy(from, to, storageKey, key.dataType());
            } else {
                Object before = valueManager.get(from, storageKey, key.dataType());
                Object after = valueManager.get(to, storageKey, key.dataType());
                if (!Objects.equals(before, after)) {
                    key.notifyChanged();
                }
            }
        }
    }
}
