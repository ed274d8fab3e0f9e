package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;

import java.util.Set;

/**
 * Updater of an event list built from a set of feeds.
 */
public interface EventListUpdater extends Updater<EventListEntity> {
    /**
     * The list as it is now, or null before the first load.
     */
    EventListEntity getData();

    /**
     * A list filled from what is already loaded, without waiting for the network.
     */
    EventListEntity prepare();

    /**
     * Which feeds make up a list.
     */
    interface Settings {
        Set<Feed> getFeeds();
    }
}
