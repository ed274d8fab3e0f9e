package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignListImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the feeds of an event whose loaded data is current: the feed was parsed (it has a sign)
 * and the update feed reports no other sign for it. Standings count once the standings updater
 * has data.
 */
public class FeedSignListFactory {

    private final Updater standingsUpdater;

    public FeedSignListFactory(Updater standingsUpdater) {
        this.standingsUpdater = standingsUpdater;
    }

    public FeedSignList make(EventEntity eventEntity) {
        final Map<FeedType, String> signs = new HashMap<>();
        if (eventEntity != null) {
            for (DetailFeed feed : DetailFeed.values()) {
                if (feed == DetailFeed.UPDATE || feed == DetailFeed.DETAIL || feed == DetailFeed.STANDINGS) {
                    continue;
                }
                final String sign = eventEntity.getTabSign(feed);
                final String signUpdate = eventEntity.getTabSignUpdate(feed);
                if (sign != null && (signUpdate == null || signUpdate.equals(sign))) {
                    signs.put(feed, sign);
                }
            }
        }
        if (standingsUpdater instanceof StandingsUpdater && ((StandingsUpdater) standingsUpdater).getData() != null) {
            signs.put(DetailFeed.STANDINGS, "");
        }
        return new FeedSignListImpl(signs);
    }
}
