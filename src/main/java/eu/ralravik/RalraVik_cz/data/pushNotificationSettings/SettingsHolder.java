/*
 * Groups the notification Types shown as one settings entry for a sport, and reads and writes
 * their on/off state through the PushNotificationSettings singleton instead of storing it here.
 * Callers add types with addItem, then query getEnabled, isChecked and getName, which all derive
 * from the first enabled item in insertion order. setEnabled keeps the other members of the type's
 * group consistent, then writes the chosen type and fires the change notification once.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;

import java.util.ArrayList;

public class SettingsHolder {
    private final Sport sport;
    private final PushNotificationSettings.TypesGroup group;
    private final NotificationCheckItem.ItemGroup itemGroup;
    private final ArrayList<Types> items = new ArrayList<>();

    public SettingsHolder(Sport sport, PushNotificationSettings.TypesGroup group, NotificationCheckItem.ItemGroup itemGroup) {
        this.sport = sport;
        this.group = group;
        this.itemGroup = itemGroup;
    }

    public void addItem(Types type) {
        items.add(type);
    }

    public ArrayList<Types> getItems() {
        return new ArrayList<Types>(items);
    }

    /**
     * Returns the first item, in insertion order, that the settings report as enabled for this
     * sport, or null when none is or when no items were added.
     */
    public Types getEnabled() {
        Types checked = null;
        for(Types type : items) {
            if(PushNotificationSettings.getInstance().isEnabled(sport, type)) {
                checked = type;
                break;
            }
        }

        return checked;
    }

    /**
     * In a SELECT group every member is switched off first, so at most one stays on; in other
     * groups the siblings take the same value. Example: enabling BEFORE_START_TIME_15_MINS clears
     * the 5 and 30 minute and 1 and 3 hour reminders, then sets 15 minutes to true.
     */
    public void setEnabled(Types type, boolean enabled){
        PushNotificationSettings settings = PushNotificationSettings.getInstance();
        // update the other items from the same group
        if (type.getGroup() != PushNotificationSettings.TypesGroup.NO_GROUP) {
            if (type.getItemGroup() == NotificationCheckItem.ItemGroup.SELECT) {
                for (Types t : Types.values()) {
                    if (t.getGroup() == type.getGroup()) {
                        // select behavior - all to false
                        settings.setEnabled(sport, t, false);
                    }
                }
            } else {
                for (Types t : Types.values()) {
                    if (t.getGroup() == type.getGroup() && t != type) {
                        settings.setEnabled(sport, t, enabled);
                    }
                }
            }
        }

        // This write comes after the group loop so the SELECT reset cannot overwrite the chosen
        // type; listeners are notified only after all writes.
        settings.setEnabled(sport, type, enabled);
        settings.notifyOnSettingsChanged();
    }

    public boolean isGrouped() {
        // A named group with a single item is treated as a plain item.
        return group != PushNotificationSettings.TypesGroup.NO_GROUP && items.size() >= 2;
    }

    public boolean isChecked() {
        return getEnabled() != null;
    }

    /**
     * Name priority: the enabled type's name, then the group name, then the first item's own type
     * name, and otherwise an empty string.
     */
    public String getName() {
        Types checked = getEnabled();
        if (checked != null) {
            return checked.getName(sport);
        } else if (isGrouped()) {
            return group.getName();
        } else if (items.size() > 0) {
            return items.get(0).getTypeName(sport);
        } else {
            return "";
        }
    }

    public int getId() {
        // Falls back to 0 when no items have been added.
        return !items.isEmpty() ? items.get(0).getId() : 0;
    }

    public String getGroupName() {
        return group.getName();
    }

    public Sport getSport() {
        return sport;
    }

    public NotificationCheckItem.ItemGroup getItemGroup() {
        return itemGroup;
    }
}
