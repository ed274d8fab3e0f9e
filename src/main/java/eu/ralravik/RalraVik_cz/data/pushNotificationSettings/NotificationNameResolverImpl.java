/*
 * Keeps one name given at construction; get ignores its sport argument, which may therefore be
 * null.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * The same name for every sport.
 */
class NotificationNameResolverImpl implements NotificationNameResolver {

    private final String name;

    NotificationNameResolverImpl(String name) {
        this.name = name;
    }

    @Override
    public String get(Sport sport) {
        return name;
    }
}
