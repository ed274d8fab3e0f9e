/*
 * Gives typed, static access to user preferences held by a storage manager and keyed by the Keys
 * enum. Each key declares a value type that every getter and setter checks, and a mismatch throws.
 * Setters other than setMap write only when the new value differs from what the getter returns,
 * then notify that key's listeners. Arrays and maps are flattened to pipe-joined strings, and
 * missing values fall back to per-key defaults, which throw for keys without one. init links local
 * and login-scoped storage through a sync object driven by user login and logout callbacks.
 */
package eu.ralravik.RalraVik_cz.utils.settings;

import android.text.TextUtils;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.storage.StorageManagerFactory;
import eu.ralravik.javalib.storage.DataStorageValueManagerImpl;
import eu.ralravik.javalib.storage.DataType;
import eu.ralravik.javalib.storage.UserDataStorageManager;
import eu.ralravik.javalib.utils.settings.KeyMode;
import eu.ralravik.javalib.utils.settings.SettingsKey;
import eu.ralravik.javalib.utils.settings.SettingsStorageSync;
import eu.ralravik.javalib.utils.settings.SettingsStorageSyncImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Settings
 * <p/>
 * Helper for storing user preferences.
 */
public class Settings {
    /**
     * Every read and write asks this manager for its current storage rather than caching one.
     */
    private static final UserDataStorageManager storageManager = StorageManagerFactory.makeSettingsStorageManager();

    public static void init() {
        // The sync receives every key, and each key reports its own KeyMode and DataType through
        // the SettingsKey interface.
        final SettingsStorageSync storageSync = new SettingsStorageSyncImpl(
                storageManager.getLocalUserStorage(),
                storageManager.getLsidUserStorage(),
                new HashSet<>(Arrays.asList(Keys.values())),
                new DataStorageValueManagerImpl()
        );
        User u = User.getInstance();
        storageSync.init();
        // This callback is registered after the initial sync, so later logins and logouts are
        // forwarded to the sync object.
        u.addUserCallback(new User.UserCallback() {
            @Override
            public void onLogin() {
                super.onLogin();
                storageSync.onUserLogin();
            }

            @Override
            public void onLogout() {
                super.onLogout();
                storageSync.onUserLogout();
            }
        });
    }

    public static void removeValue(Keys key) {
        // This write has no type check and notifies no listeners; the next read returns the key's
        // default.
        storageManager.getStorage().remove(key.getStorageKey());
    }

    public static void setInt(Keys key, int value) {
        if (key.getType() != ValueTypes.INT) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setInt!");
        }

        // The comparison is against the effective value, default included, so storing the default
        // into an unset key writes nothing and fires no listener.
        if (getInt(key) != value) {
            storageManager.getStorage().putInt(key.getStorageKey(), value);
            key.notifyChanged();
        }
    }

    public static int getInt(Keys key) {
        if (key.getType() != ValueTypes.INT) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getInt!");
        }

        // The default is computed before the lookup, so an INT key other than DEFAULT_SPORT throws
        // even when a value is stored.
        return storageManager.getStorage().getInt(key.getStorageKey(), getDefaultIntValue(key));
    }

    private static int getDefaultIntValue(Keys key) {
        switch (key) {
            // This default is recomputed on every read, so it follows whatever Sports currently
            // reports.
            case DEFAULT_SPORT: return Sports.getDefaultSport().getId();
            default: throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    public static void setString(Keys key, String value) {
        if (key.getType() != ValueTypes.STRING) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setString!");
        }

        String oldValue = getString(key);

        // A write happens when exactly one side is null, or both are non-null and differ. For
        // example, old null and new "x" writes, while both null skips.
        if ((oldValue != null || value != null) && (oldValue == null || !oldValue.equals(value))) {
            storageManager.getStorage().putString(key.getStorageKey(), value);
            key.notifyChanged();
        }
    }

    public static String getString(Keys key) {
        if (key.getType() != ValueTypes.STRING) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getString!");
        }

        return storageManager.getStorage().getString(key.getStorageKey(), getDefaultStringValue(key));
    }

    private static String getDefaultStringValue(Keys key) {
        switch (key) {
            case PUSH_NOTIFICATION_SOUND_NAME:
            case PUSH_NOTIFICATION_SOUND_URI:
            case EVENTS_SORT:
            // These keys read as null while unset, which setString treats as equal to storing
            // null.
            case LAST_USED_EMAIL: return null;
            case ODDS_FORMAT: return Config.get(eu.ralravik.RalraVik_cz.config.Keys.ODDS_FORMAT);
            default: throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    public static void setBool(Keys key, boolean value) {
        if (key.getType() != ValueTypes.BOOL) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setBool!");
        }

        if (getBool(key) != value) {
            storageManager.getStorage().putBoolean(key.getStorageKey(), value);
            key.notifyChanged();
        }
    }

    public static boolean getBool(Keys key) {
        if(key.getType() != ValueTypes.BOOL) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getBool!");
        }

        // getDefaultBoolValue runs before the lookup, so a BOOL key without a default throws even
        // when a value is stored.
        return storageManager.getStorage().getBoolean(key.getStorageKey(), getDefaultBoolValue(key));
    }

    public static List<String> getArray(Keys key) {
        if (key.getType() != ValueTypes.ARRAY) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getArray!");
        }
        // A null fallback marks the key as unset, so the per-key default is used only then.
        String stored = storageManager.getStorage().getString(key.getStorageKey(), null);
        if (stored == null) {
            return getDefaultArrayValue(key);
        } else {
            // Elements are stored pipe-joined, so "a|b" reads back as [a, b]. An element
            // containing a pipe splits in two, and an empty stored string reads as one empty
            // element.
            return new ArrayList<>(Arrays.asList(stored.split("\\|")));
        }
    }

    public static void setArray(Keys key, List<String> value) {
        if (key.getType() != ValueTypes.ARRAY) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setArray!");
        }

        List<String> oldValue = getArray(key);

        // List equality is element-wise and in order, and the default list counts as the old
        // value.
        if ((oldValue != null || value != null) && (oldValue == null || !oldValue.equals(value))) {
            String store = TextUtils.join("|", value);
            storageManager.getStorage().putString(key.getStorageKey(), store);
            key.notifyChanged();
        }
    }

    public static Map<String, Boolean> getMap(Keys key) {
        if (key.getType() != ValueTypes.MAP) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getMap!");
        }
        String stored = storageManager.getStorage().getString(key.getStorageKey(), null);
        if (stored == null) {
            return getDefaultMapValue(key);
        } else {
            Map<String, Boolean> map = createMapFromString(stored);
            // A stored map is topped up with newly added sports on each read, but the top-up is
            // not written back.
            onLoadedFromStorageMap(key, map);
            return map;
        }
    }

    public static void setMap(Keys key, Map<String, Boolean> value) {
        if (key.getType() != ValueTypes.MAP) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setMap!");
        }

        // A null map is ignored, while any non-null map is written and notified even if unchanged.
        if (value != null) {
            storageManager.getStorage().putString(key.getStorageKey(), createStringFromMap(value));
            key.notifyChanged();
        }
    }

    private static Map<String, Boolean> createMapFromString(String stored) {
        // Tokens alternate key and flag, so "x|1|y|0" gives {x=true, y=false}. An odd trailing
        // token is dropped, and any flag other than "1" reads as false.
        String[] splits = stored.split("\\|");
        int half = splits.length/2;
        Map<String, Boolean> map = new HashMap<>(half);
        for (int s=0, h=0; h< half; h++, s+=2) {
            map.put(splits[s], splits[s+1].contentEquals("1"));
        }
        return map;
    }

    private static String createStringFromMap(Map<String, Boolean> value) {
        // There are two slots per entry, and token order follows the map's iteration order.
        String[] splits = new String[value.size() * 2];
        int s = 0;
        for (Map.Entry<String, Boolean> entry : value.entrySet()) {
            splits[s++] = entry.getKey();
            splits[s++] = entry.getValue() ? "1" : "0";
        }
        return TextUtils.join("|", splits);
    }

    private static boolean getDefaultBoolValue(Keys key) {
        switch (key) {
            case ODDS_IN_LIST:
                return Config.getBool(eu.ralravik.RalraVik_cz.config.Keys.ODDS_IN_EVENT_LIST_ENABLE);
            case PUSH_ENABLED:
            case PUSH_SOUND_ENABLED:
            case PUSH_VIBRATION_ENABLED:
            case PUSH_MYTEAMS_ENABLED:
            case PUSH_MYGAMES_ENABLED: return true;
            default: throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    private static List<String> getDefaultArrayValue(Keys key) {
        switch (key) {
            // This returns the shared default list itself, not a copy; getDefaultMapValue relies
            // on that identity.
            case PUSH_NOTIFICATIONS_BY_SPORT_OLD: return PushNotificationSettings.defaultSettingsOld;
            default: throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    private static Map<String, Boolean> getDefaultMapValue(Keys key) {
        switch (key) {
            case PUSH_NOTIFICATIONS_BY_SPORT_MAP:
                Map<String, Boolean> map = new HashMap<>(PushNotificationSettings.defaultSettingsOld.size());
                List<String> array = getArray(Keys.PUSH_NOTIFICATIONS_BY_SPORT_OLD);
                // This is a reference comparison. If the old key was never stored, the array is
                // the shared default list. Only a stored array first marks every old default sport
                // false, then enables the stored ones. With old defaults [a, b] and stored [a],
                // this gives {a=true, b=false}; if nothing was stored, it gives {a=true, b=true}.
                if (PushNotificationSettings.defaultSettingsOld != array) {
                    for (String sport : PushNotificationSettings.defaultSettingsOld) {
                        map.put(sport, false);
                    }
                }
                for (String sport : array) {
                    map.put(sport, true);
                }
                // Sports in defaultSettingsAddNew are forced on last, overriding any false set
                // above.
                for (String newSport : PushNotificationSettings.defaultSettingsAddNew) {
                    map.put(newSport, true);
                }
                return map;

            default: throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    private static void onLoadedFromStorageMap(Keys key, Map<String, Boolean> map) {
        switch (key) {
            case PUSH_NOTIFICATIONS_BY_SPORT_MAP:
                for (String newSport : PushNotificationSettings.defaultSettingsAddNew) {
                    // Only missing sports are added, so an existing entry, including one set to
                    // false, is kept.
                    if (!map.containsKey(newSport)) {
                        map.put(newSport, true);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Each key pairs a value type and a KeyMode with the string used in storage.
     * PUSH_NOTIFICATIONS_BY_SPORT_OLD keeps its storage string without the suffix, while
     * EVENTS_SORT is the only SEPARATE key.
     */
    public enum Keys implements SettingsKey {
        DEFAULT_SPORT(ValueTypes.INT, "DEFAULT_SPORT", KeyMode.SAME),
        ODDS_FORMAT(ValueTypes.STRING, "ODDS_FORMAT", KeyMode.SAME),
        ODDS_IN_LIST(ValueTypes.BOOL, "ODDS_IN_LIST", KeyMode.SAME),
        PUSH_ENABLED(ValueTypes.BOOL, "PUSH_ENABLED", KeyMode.SAME),
        PUSH_VIBRATION_ENABLED(ValueTypes.BOOL, "PUSH_VIBRATION_ENABLED", KeyMode.SAME),
        PUSH_MYGAMES_ENABLED(ValueTypes.BOOL, "PUSH_MYGAMES_ENABLED", KeyMode.SAME),
        PUSH_MYTEAMS_ENABLED(ValueTypes.BOOL, "PUSH_MYTEAMS_ENABLED", KeyMode.SAME),
        @Deprecated
        PUSH_NOTIFICATIONS_BY_SPORT_OLD(ValueTypes.ARRAY, "PUSH_NOTIFICATIONS_BY_SPORT", KeyMode.SAME),
        PUSH_NOTIFICATIONS_BY_SPORT_MAP(ValueTypes.MAP, "PUSH_NOTIFICATIONS_BY_SPORT_MAP", KeyMode.SAME),
        PUSH_SOUND_ENABLED(ValueTypes.BOOL, "PUSH_SOUND_ENABLED", KeyMode.SAME),
        PUSH_NOTIFICATION_SOUND_URI(ValueTypes.STRING, "PUSH_NOTIFICATION_SOUND_URI", KeyMode.SAME),
        PUSH_NOTIFICATION_SOUND_NAME(ValueTypes.STRING, "PUSH_NOTIFICATION_SOUND_NAME", KeyMode.SAME),
        LAST_USED_EMAIL(ValueTypes.STRING, "LAST_USED_EMAIL", KeyMode.SAME),
        EVENTS_SORT(ValueTypes.STRING, "EVENTS_SORT", KeyMode.SEPARATE),
        ;

        private ValueTypes type;
        private String sotrageKey;
        /**
         * A copy-on-write set lets listeners add or remove themselves during notifyChanged without
         * breaking the loop, and a duplicate listener is held once.
         */
        private Set<OnChangeListener> onChangeListeners = new CopyOnWriteArraySet<>();
        private final KeyMode mode;

        Keys(ValueTypes type, String storage_key, KeyMode mode) {
            this.type = type;
            this.sotrageKey = storage_key;
            this.mode = mode;
        }

        public ValueTypes getType() {
            return type;
        }

        @Override
        public String getStorageKey() {
            return this.sotrageKey;
        }


        @Override
        public void notifyChanged() {
            for (OnChangeListener l: onChangeListeners) {
                l.onChange();
            }
        }

        public void addOnChangeListener(OnChangeListener l) {
            onChangeListeners.add(l);
        }
        public void removeOnChangeListener(OnChangeListener l) {
            onChangeListeners.remove(l);
        }

        @Override
        public KeyMode mode() {
            return mode;
        }

        @Override
        public DataType dataType() {
            // ARRAY and MAP report STRING because they are persisted as joined strings.
            return type.dataType;
        }

        public interface OnChangeListener {
            void onChange();
        }
    }

    protected enum ValueTypes {
        INT(DataType.INTEGER),
        STRING(DataType.STRING),
        BOOL(DataType.BOOLEAN),
        ARRAY(DataType.STRING),
        MAP(DataType.STRING),
        ;

        public final DataType dataType;

        ValueTypes(DataType dataType) {
            this.dataType = dataType;
        }

        /**
         * In this file, the name only feeds the type-mismatch exception messages.
         */
        public String getName() {
            String result = "";
            switch (this) {
                case INT: result = "int"; break;
                case STRING: result = "String"; break;
                case BOOL: result = "boolean"; break;
                case ARRAY: result = "array"; break;
                case MAP: result = "map"; break;
            }
            return result;
        }
    }
}
