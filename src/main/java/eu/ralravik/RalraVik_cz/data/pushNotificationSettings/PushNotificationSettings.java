/*
 * Holds per-sport push notification choices on top of stored settings. First creation collects the
 * types whose settings id differs from their own id, reads from config the types each sport
 * allows, and loads the stored tag-to-boolean map, keeping only tags that parse and are still
 * allowed. Queries and setEnabled check the allowed map before the user set. Changes update both
 * the in-memory set and the raw map, which notifyOnSettingsChanged stores and passes to the push
 * layer. Global switches live directly in settings and fire registered callbacks.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Singleton class for manage check current and enable news.
 * Manage sport and others type of notifications.
 */

public class PushNotificationSettings {

    private final HashMap<GlobalTypes, Callbacks> onGlobalTypeChangeCallbacks = new HashMap<>();
    private static PushNotificationSettings instance = null;
    /**
     * Keyed by each holder's settings tag; only allowed pairs stored as true are kept, so presence
     * means enabled.
     */
    private Map<String, SportSettingHolder> userSettings;
    /**
     * Types whose id differs from their settings id, used by isAllowed to match a type against
     * others with the same settings id.
     */
    private final ArrayList<Types> typesInGroup = new ArrayList<>();
    public static List<String> defaultSettingsOld = Arrays.asList("sport_1;3", "sport_1;4", "sport_2;3", "sport_3;3",
            "sport_4;3", "sport_4;4", "sport_5;3", "sport_6;3", "sport_7;3", "sport_8;3", "sport_9;3", "sport_10;3",
            "sport_11;3", "sport_12;3", "sport_13;3", "sport_14;3", "sport_15;3", "sport_16;3", "sport_17;3", "sport_18;3",
            "sport_19;3", "sport_21;3", "sport_22;3", "sport_24;3", "sport_25;3", "sport_26;3", "sport_28;3",
            "sport_29;3", "sport_30;3", "sport_36;3");
    public static List<String> defaultSettingsAddNew = Arrays.asList("sport_37;60", "sport_37;61", "sport_37;62", "sport_37;63",
            "sport_38;60", "sport_38;61", "sport_38;62", "sport_38;63", "sport_39;60", "sport_39;61", "sport_39;62", "sport_39;63",
            "sport_40;60", "sport_40;61", "sport_40;62", "sport_40;63", "sport_41;60", "sport_41;61", "sport_41;62", "sport_41;63",
            "sport_31;62", "sport_31;63", "sport_31;103",
            "sport_32;62", "sport_32;63",
            "sport_33;62", "sport_33;63", "sport_33;103",
            "sport_34;62", "sport_34;63");

    /**
     * Raw stored map from tag to boolean, written back by notifyOnSettingsChanged; it stays null
     * when settings hold no map.
     */
    private Map<String, Boolean> userSettingsMap;

    /**
     * Sports from config mapped to their allowed types in config order; a sport missing here has
     * no notifications.
     */
    private final Map<Sport, ArrayList<Types>> allowedSportNotificationsList;

    private PushNotificationSettings() {
        // init typesInGroup - so I won't have to find it out in runtime
        for (Types type : Types.values()) {
            if (type.getId() != type.getIdSettings()) {
                typesInGroup.add(type);
            }
        }

        // Must run after the allowed map is built, because prepareUserSettings filters stored tags
        // through isAllowed.
        allowedSportNotificationsList = prepareAllowedSportNotificationsList();
        userSettings = prepareUserSettings();
    }

    public static PushNotificationSettings getInstance() {
        if (instance == null) {
            instance = new PushNotificationSettings();
            // Registered only on first creation; any change to the master push switch reruns every
            // global callback.
            Settings.Keys.PUSH_ENABLED.addOnChangeListener(new Settings.Keys.OnChangeListener() {
                @Override
                public void onChange() {
                    getInstance().notifyOnSettingChanged();
                }
            });
        }
        return instance;
    }

    public boolean isGlobalEnabled(GlobalTypes type) {
        return Settings.getBool(type.getSettingKey());
    }

    public void setGlobalEnabled(GlobalTypes type, boolean enabled) {
        // Writes and notifies only on an actual change, so setting the current value fires no
        // callback.
        if (enabled != isGlobalEnabled(type)) {
            Settings.setBool(type.getSettingKey(), enabled);
            notifyOnGlobalSettingCahnged(type);
        }
    }

    public boolean isSoundEnabled() {
        return Settings.getBool(Settings.Keys.PUSH_SOUND_ENABLED);
    }

    public void setSoundEnabled(boolean enabled) {
        Settings.setBool(Settings.Keys.PUSH_SOUND_ENABLED, enabled);
    }

    public boolean isVibrationEnabled() {
        return Settings.getBool(Settings.Keys.PUSH_VIBRATION_ENABLED);
    }

    public void setVibrationEnabled(boolean enabled) {
        Settings.setBool(Settings.Keys.PUSH_VIBRATION_ENABLED, enabled);
    }

    public boolean isAllowed(Sport sport) {
        return this.allowedSportNotificationsList.containsKey(sport);
    }

    public boolean isAllowed(Sport sport, Types checkType) {
        // dont check here global type, because allowed need only sport and type
        //noinspection SimplifiableIfStatement
        if (!isAllowed(sport)) {
            return false;
        }

        boolean result = false;
        ArrayList<Types> typesSport = allowedSportNotificationsList.get(sport);
        result = typesSport.contains(checkType);
        // A type not listed for the sport still counts when it has an in-group type and a listed
        // type in typesInGroup shares its settings id. For example, with listed X and unlisted Y
        // both at settings id 5, isAllowed for Y is true.
        if (!result && checkType.hasIngroupType()) {
            for (Types type : typesInGroup) {
                // stays true once any type of the same settings group is allowed
                result = type.getIdSettings() == checkType.getIdSettings() && typesSport.contains(type) || result;
            }
        }
        return result;
    }

    public boolean isEnabled(String tag) {
        SportSettingHolder settingHolder = SportSettingHolder.getFromTag(tag);
        return settingHolder == null ? false : isEnabled(settingHolder.sport, settingHolder.type);
    }

    public Types getType(String tag) {
        SportSettingHolder settingHolder = SportSettingHolder.getFromTag(tag);
        return settingHolder == null ? null : settingHolder.type;
    }

    public boolean isEnabled(Sport sport, Types type) {
        if (!isAllowed(sport, type)) {
            return false;
        }
        // The allowed check comes first, so a stored pair that is no longer allowed reads as
        // disabled.
        return this.userSettings.containsKey(new SportSettingHolder(sport, type).getTagSettings());
    }

    void setEnabled(Sport sport, Types type, boolean check) {
        // dont check here global type, because allowed need only sport and type
        if (!isAllowed(sport, type)) {
            return;
        }

        // Acts only on a real change, which also stops the recursion for children already holding
        // the value.
        if (isEnabled(sport, type) != check) {
            SportSettingHolder settingHolder = new SportSettingHolder(sport, type);
            String tag = settingHolder.getTagSettings();
            if (check) {
                this.userSettings.put(tag, settingHolder);
            } else {
                this.userSettings.remove(tag);
            }
            // The user set is keyed by settings tag and the raw map by plain tag; both must change
            // together. Nothing is stored here until notifyOnSettingsChanged runs.
            this.userSettingsMap.put(settingHolder.getTag(), check);
            // if sport is parent recall it on children
            if (sport.isParentSport()) {
                for (Sport childSport :  sport.getChildrenSports()) {
                    // Each child runs its own allowed check, so a child that doesn't allow the
                    // type is skipped.
                    setEnabled(childSport, type, check);
                }
            }
        }
    }

    public int getAllowedCount(Sport sport) {
        return getAllowed(sport).size();
    }

    public int getEnabledCount(Sport sport) {
        // if is not allowed for this sport, return 0
        if (!isAllowed(sport)) {
            return 0;
        }

        int countItem = 0;
        Set<TypesGroup> enabledGroups = new HashSet<>();
        for (SportSettingHolder settingHolder : this.userSettings.values()) {
            // skip if not this sport or if send is not allowed
            if (settingHolder.sport.getId() != sport.getId() || !isEnabled(settingHolder.sport, settingHolder.type)) {
                continue;
            }
            // count in Item or add in set of group, if it is in group
            if (settingHolder.type.getItemGroup() != NotificationCheckItem.ItemGroup.GROUP) {
                // Non-group types count once each, while all enabled types of one TypesGroup count
                // as a single item; two grouped types and one plain type give 2.
                countItem++;
            } else {
                enabledGroups.add(settingHolder.type.getGroup());
            }
        }
        return countItem + enabledGroups.size();
    }

    public List<SettingsHolder> getAllowed(Sport sport) {
        List<SettingsHolder> result = new ArrayList<>();
        // if sport is not allowed, return empty list
        if (!isAllowed(sport)) {
            return result;
        }
        SettingsHolder currentSetting = null;
        TypesGroup currentGroup = null;
        // loop over allowed
        for (Types type : this.allowedSportNotificationsList.get(sport)) {
            TypesGroup group = type.getGroup();
            // add current holder to result and make new if current group changes
            if (currentGroup != group || group == TypesGroup.NO_GROUP) {
                currentSetting = new SettingsHolder(sport, group, type.getItemGroup());
                result.add(currentSetting);
                currentGroup = group;
            }
            // add to current holder
            currentSetting.addItem(type);
        }
        return result;
    }

    public String getEnabledAsJson() {
        String ret = "[]";
        try {
            // Serializes the settings tags of the enabled pairs; on a JSONException the empty
            // array string is returned instead.
            return JsonHelper.toJSON(this.userSettings.keySet()).toString();
        } catch (JSONException e) {
            // NOP
        }
        return ret;
    }


    public void setOnGlobalTypeChangeCallback(GlobalTypes type, Callbacks callback) {
        onGlobalTypeChangeCallbacks.put(type, callback);
    }

    /**
     * Runs the callback of each global type that has one, each receiving its currently stored
     * state.
     */
    public void notifyOnSettingChanged() {
        for (GlobalTypes type : GlobalTypes.values()) {
            notifyOnGlobalSettingCahnged(type);
        }
    }

    private void notifyOnGlobalSettingCahnged(GlobalTypes type) {
        if (!onGlobalTypeChangeCallbacks.containsKey(type)) {
            return;
        }
        Callbacks callback = onGlobalTypeChangeCallbacks.get(type);
        if (callback != null) {
            callback.run(isGlobalEnabled(type));
        }
    }

    void notifyOnSettingsChanged() {
        // Stores the raw map, including false entries, then asks the shared push factory to update
        // its settings.
        Settings.setMap(Settings.Keys.PUSH_NOTIFICATIONS_BY_SPORT_MAP, this.userSettingsMap);
        PushFactory.shared().updateSettings();
    }

    private Map<String, SportSettingHolder> prepareUserSettings() {
        Map<String, SportSettingHolder> newUserSettings = Collections.synchronizedMap(new HashMap<String, SportSettingHolder>());
        Map<String, Boolean> settings = Settings.getMap(Settings.Keys.PUSH_NOTIFICATIONS_BY_SPORT_MAP);
        if (settings == null) {
            this.userSettingsMap = null;
        } else {
            for (Map.Entry<String, Boolean> entry : settings.entrySet()) {
                SportSettingHolder settingHolder = SportSettingHolder.getFromTag(entry.getKey());
                if (settingHolder == null) {
                    continue;
                }
                // if this sport-type is not allowed in the moment
                if (!isAllowed(settingHolder.sport, settingHolder.type)) {
                    // Pairs no longer allowed leave the user set, but their entries stay in the
                    // raw map and are stored again unchanged.
                    continue;
                }
                // add is value true in sharedPreferences
                if (entry.getValue()) {
                    newUserSettings.put(settingHolder.getTagSettings(), settingHolder);
                }
            }
            // The map returned by settings is kept as the raw map that setEnabled edits.
            this.userSettingsMap = settings;
        }
        return newUserSettings;
    }

    private Map<Sport, ArrayList<Types>> prepareAllowedSportNotificationsList() {
        HashMap<Sport, ArrayList<Types>> allowedSportNotificationsList = new HashMap<>();

        // read Config
        Map<String, ArrayList> configMap = Config.getMap(ArrayList.class, Keys.PUSH_NOTIFICATION_TYPES);
        addAllowedSports(allowedSportNotificationsList, configMap);

        return allowedSportNotificationsList;
    }

    private void addAllowedSports(HashMap<Sport, ArrayList<Types>> allowedSportNotificationsList, Map<String, ArrayList> configMap) {
        // check every item and add notifications
        for (String allowedSport : configMap.keySet()) {
            String[] parts = allowedSport.split("_");
            // Keys must split on underscore into exactly two parts; sport_5 gives sport id 5, and
            // an unparsable id falls back to 0.
            if (parts.length != 2) {
                continue;
            }

            Sport sport = Sports.getById(NumberUtils.parseIntSafe(parts[1], 0));
            // Unknown sports are skipped; a known sport gets its list first, so it stays allowed
            // even if all its types are filtered out.
            if (sport != null) {
                allowedSportNotificationsList.put(sport, new ArrayList<Types>());
                addAllowedTypes(allowedSportNotificationsList, configMap, allowedSport, sport);
            }
        }
    }

    private void addAllowedTypes(HashMap<Sport, ArrayList<Types>> allowedSportNotificationsList, Map<String, ArrayList> configMap, String allowedSport, Sport sport) {
        for (Object val : configMap.get(allowedSport)) {
            // Values are cast to Integer, so a config entry of another type throws
            // ClassCastException.
            Types type = Types.getById((Integer) val);
            // Unknown ids and types that report themselves not allowed are dropped, and config
            // order is kept.
            if (type != null && type.isAllowed()) {
                allowedSportNotificationsList.get(sport).add(type);
            }
        }
    }

    /**
     * Groups merge several types into one settings row; NO_GROUP has no title, and each of its
     * types gets its own holder in getAllowed.
     */
    public enum TypesGroup {
        BEFORE_START_TIME(Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_REMINDER_BEFORE_START")),
        RACE_START(Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_RACE_START")),
        RACE_END(Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_RACE_END")),
        NO_GROUP(null);

        private final String name;

        TypesGroup(String name) {
            this.name = name;
        }

        String getName() {
            return name;
        }
    }
}
