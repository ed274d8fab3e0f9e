package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * Changes of a day's events of a sport since the last minutes ("u_{sport}_{day}").
 */
public class UpdateFeed extends AbstractFeed {
    public UpdateFeed(int sportId, int day) {
        super("FEED_UPDATE", true, "u", sportId, day);
    }
}
