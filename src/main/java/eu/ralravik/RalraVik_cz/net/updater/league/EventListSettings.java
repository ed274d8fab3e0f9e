package eu.ralravik.RalraVik_cz.net.updater.league;

import eu.ralravik.RalraVik_cz.net.updater.EventListUpdaterImpl;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;

import java.util.Set;

/**
 * Heap fill settings for the pages of one league page section.
 */
class EventListSettings extends EventListUpdaterImpl.SettingsImpl {
    EventListSettings(Set<Feed> pages) {
        super(pages);
    }
}
