package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Gives the shown name of a notification type for a sport.
 */
interface NotificationNameResolver {
    String get(Sport sport);
}
