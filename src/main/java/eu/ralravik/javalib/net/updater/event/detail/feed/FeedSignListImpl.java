/*
 * Sign list backed by a map: the constructor copies the given map, so later changes to it do not
 * show, and lookups use the feed type as the key. getFeeds returns a view of the copy's keys, and
 * getSign gives null for a feed with no entry.
 */
package eu.ralravik.javalib.net.updater.event.detail.feed;

import eu.ralravik.javalib.net.updater.FeedType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FeedSignListImpl implements FeedSignList {

    private final Map<FeedType, String> signs;

    public FeedSignListImpl(Map<FeedType, String> signs) {
        this.signs = new HashMap<>(signs);
    }

    @Override
    public boolean contains(FeedType feedType) {
        return signs.containsKey(feedType);
    }

    @Override
    public String getSign(FeedType feedType) {
        return signs.get(feedType);
    }

    @Override
    public Set<FeedType> getFeeds() {
        return signs.keySet();
    }

    @Override
    public String toString() {
        return signs.toString();
    }
}
