/*
 * Lists the push notification types. Each has a server id, the settings group it belongs to, a
 * name source, an allowed flag, how its group is shown, and an id used for settings. Most
 * constants take a translated string as their name. CURRENT_SCORE and STAGE_TYPE take a numeric
 * name id that is resolved per sport. The RACE_ types and INGROUP_FINISHED pass null and are
 * labelled by their group name. The constructors delegate to one another so that idSettings
 * defaults to id and itemGroup defaults to null. The settings holders use getById and getName to
 * map tags and build labels.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;

public enum Types {
    /**
     * Translate.get runs while the enum class initialises, so every name is fixed from the
     * translations available at that moment.
     */
    START_TIME(1, PushNotificationSettings.TypesGroup.NO_GROUP, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_MATCH_START") ,true),
    BEFORE_START_TIME_5_MINS(35, PushNotificationSettings.TypesGroup.BEFORE_START_TIME, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_REMINDER_5_MINS"), true, NotificationCheckItem.ItemGroup.SELECT),
    BEFORE_START_TIME_15_MINS(34, PushNotificationSettings.TypesGroup.BEFORE_START_TIME, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_REMINDER_15_MINS"), true, NotificationCheckItem.ItemGroup.SELECT),
    BEFORE_START_TIME_30_MINS(33, PushNotificationSettings.TypesGroup.BEFORE_START_TIME, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_REMINDER_30_MINS"), true, NotificationCheckItem.ItemGroup.SELECT),
    BEFORE_START_TIME_1_HOUR(32, PushNotificationSettings.TypesGroup.BEFORE_START_TIME, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_REMINDER_1_HOUR"), true, NotificationCheckItem.ItemGroup.SELECT),
    BEFORE_START_TIME_3_HOURS(2, PushNotificationSettings.TypesGroup.BEFORE_START_TIME, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_REMINDER_3_HOURS"), true, NotificationCheckItem.ItemGroup.SELECT),
    /**
     * The trailing true goes to the boolean constructor and sets hasIngroupType.
     */
    FINISHED(3, PushNotificationSettings.TypesGroup.NO_GROUP, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_FINAL_RESULT"), true, true),
    /**
     * Numeric name id: uses the by-sport resolver, with itemGroup null and idSettings equal to id.
     */
    CURRENT_SCORE(4, PushNotificationSettings.TypesGroup.NO_GROUP, 28, true),
    STAGE_TYPE(5, PushNotificationSettings.TypesGroup.NO_GROUP, 10, true),
    SUBSTITUTION(6, PushNotificationSettings.TypesGroup.NO_GROUP, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_SUBSTITUTION"), true),
    LINEUPS(7, PushNotificationSettings.TypesGroup.NO_GROUP, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_LINEUPS"), true),
    RED_CARDS(30, PushNotificationSettings.TypesGroup.NO_GROUP, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_RED_CARD"), true),
    YELLOW_CARD(31, PushNotificationSettings.TypesGroup.NO_GROUP, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_YELLOW_CARD"), true),
    WICKET_CHANGE(40, PushNotificationSettings.TypesGroup.NO_GROUP, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_WICKET"), true),
    /**
     * The allowed flag is read from config once, during class initialisation.
     */
    HIGHLIGHT(50, PushNotificationSettings.TypesGroup.NO_GROUP, Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_HIGHLIGHT"), Config.getBool(Keys.DETAIL_HIGHLIGHTS_ENABLE)),
    RACE_START(60, PushNotificationSettings.TypesGroup.RACE_START, null, true, NotificationCheckItem.ItemGroup.GROUP),
    RACE_STAGE_START(61, PushNotificationSettings.TypesGroup.RACE_START, null, true, NotificationCheckItem.ItemGroup.GROUP),
    RACE_STAGE_END(62, PushNotificationSettings.TypesGroup.RACE_END, null, true, NotificationCheckItem.ItemGroup.GROUP),
    RACE_END(63, PushNotificationSettings.TypesGroup.RACE_END, null, true, NotificationCheckItem.ItemGroup.GROUP),

    /**
     * Reports id 103, but its idSettings is FINISHED's id, 3, so its settings tag matches
     * FINISHED's, for example "sport_1;3". FINISHED is declared above, so its id is already set
     * here.
     */
    INGROUP_FINISHED(103, PushNotificationSettings.TypesGroup.RACE_END, null, true, NotificationCheckItem.ItemGroup.GROUP, FINISHED.getId());

    private final int id;
    private final PushNotificationSettings.TypesGroup group;
    private final NotificationNameResolver typeNameResolver;
    private final boolean isAllowed;
    private final NotificationCheckItem.ItemGroup itemGroup;
    private final int idSettings;
    /**
     * Not final because only the boolean constructor sets it, after delegating.
     */
    private boolean hasIngroupType = false;

    private Types(int id, PushNotificationSettings.TypesGroup group, int nameId, boolean isAllowed) {
        this.id = id;
        this.group = group;
        this.typeNameResolver = new NotificationNameBySportResolverImpl(nameId);
        this.isAllowed = isAllowed;
        this.itemGroup = null;
        this.idSettings = id;
    }

    /**
     * Full constructor that every string-based constructor ends up calling.
     */
    private Types(int id, PushNotificationSettings.TypesGroup group, String typeName, boolean isAllowed, NotificationCheckItem.ItemGroup itemGroup, int idSettings) {
        this.id = id;
        this.group = group;
        this.typeNameResolver = new NotificationNameResolverImpl(typeName);
        this.isAllowed = isAllowed;
        this.itemGroup = itemGroup;
        this.idSettings = idSettings;
    }

    private Types(int id, PushNotificationSettings.TypesGroup group, String typeName, boolean isAllowed) {
        // The null can only bind to the ItemGroup overload, because the other five-argument
        // constructor takes a primitive boolean. The result has itemGroup null and idSettings
        // equal to id.
        this(id, group, typeName, isAllowed, null);
    }

    private Types(int id, PushNotificationSettings.TypesGroup group, String typeName, boolean isAllowed, boolean hasIngroupType) {
        this(id, group, typeName, isAllowed, null);
        this.hasIngroupType = hasIngroupType;
    }

    private Types(int id, PushNotificationSettings.TypesGroup group, String typeName, boolean isAllowed, NotificationCheckItem.ItemGroup itemGroup) {
        this(id, group, typeName, isAllowed,  itemGroup, id);
    }

    /**
     * Linear scan over values(). Ids are distinct among the constants, so the first match is the
     * only one. Unknown ids, such as -1, return null.
     */
    public static Types getById(int id) {
        for (Types type : values()) {
            if (type.id == id) {
                return type;
            }
        }

        return null;
    }

    /**
     * Examples: BEFORE_START_TIME_5_MINS gives "<group name> (<5-minute text>)", RACE_END gives
     * only its group name, and START_TIME gives its own translated name.
     */
    public String getName(Sport sport) {
        if (group != PushNotificationSettings.TypesGroup.NO_GROUP) {
            if (itemGroup == NotificationCheckItem.ItemGroup.SELECT) {
                return group.getName() + " (" + getTypeName(sport) + ")";
            } else {
                return group.getName();
            }
        } else {
            return getTypeName(sport);
        }
    }

    public String getTypeName(Sport sport) {
        return typeNameResolver.get(sport);
    }

    public PushNotificationSettings.TypesGroup getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public int getIdSettings(){
        return idSettings;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    public NotificationCheckItem.ItemGroup getItemGroup() {
        return itemGroup;
    }

    public boolean hasIngroupType() {
        return hasIngroupType;
    }
}
