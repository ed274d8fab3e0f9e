package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.data.event.sort.SortBy;

/**
 * The event order the user chose (Settings.Keys.EVENTS_SORT); by league unless chosen otherwise.
 */
public final class SortByTypes {
    private static final SortBy DEFAULT = SortBy.LEAGUE_NAME;

    private SortByTypes() {
    }

    /**
     * Stores the default order when none is chosen yet.
     */
    public static void init() {
        String sort = Settings.getString(Settings.Keys.EVENTS_SORT);
        if (sort == null || sort.isEmpty()) {
            Settings.setString(Settings.Keys.EVENTS_SORT, DEFAULT.name());
        }
    }

    public static SortBy get() {
        String sort = Settings.getString(Settings.Keys.EVENTS_SORT);
        for (SortBy sortBy : SortBy.values()) {
            if (sortBy.name().equals(sort)) {
                return sortBy;
            }
        }
        return DEFAULT;
    }
}
