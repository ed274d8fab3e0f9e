package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * The name is the sport's own text for the Translates index, e.g. "Goal" or "Point".
 */
class NotificationNameBySportResolverImpl implements NotificationNameResolver {

    private final int nameId;

    NotificationNameBySportResolverImpl(int nameId) {
        this.nameId = nameId;
    }

    @Override
    public String get(Sport sport) {
        return sport.getTrans(nameId);
    }
}
