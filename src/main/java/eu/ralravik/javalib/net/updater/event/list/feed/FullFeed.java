package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * All events of a sport on a day ("f_{sport}_{day}_{odds}"). Today and yesterday have an update
 * feed ("u_{sport}_{day}").
 */
public class FullFeed extends AbstractFeed {
    private final int sportId;
    private final int day;
    private final boolean hasOdds;

    public FullFeed(int sportId, int day, boolean hasOdds) {
        super("FEED_FULL", true, "f", sportId, day, hasOdds ? 1 : 0);
        this.sportId = sportId;
        this.day = day;
        this.hasOdds = hasOdds;
    }

    public boolean isHasOdds() {
        return hasOdds;
    }

    @Override
    public Feed getUpdateFeed() {
        return day == 0 || day == -1 ? new UpdateFeed(sportId, day) : null;
    }
}
