/*
 * Answers StandingsEntityWrapper's questions for one standing. Every feed in the latest signs list
 * is available. A feed must be updated when its latest sign differs from the one last applied.
 * applyNewHashes then makes the latest signs the applied ones.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.javalib.data.StandingsEntityWrapper;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Compares the standing's latest feed signs with those already applied.
 */
public class StandingsEntityWrapperImpl implements StandingsEntityWrapper<StandingEntity> {

    private final StandingEntity standing;

    public StandingsEntityWrapperImpl(StandingEntity standing) {
        this.standing = standing;
    }

    @Override
    public Collection<FeedType> availableFeeds() {
        return new ArrayList<FeedType>(standing.getNewSigns().keySet());
    }

    @Override
    public Collection<FeedType> feedsToUpdate() {
        Collection<FeedType> feeds = new ArrayList<>();
        for (Map.Entry<StandingFeeds, String> sign : standing.getNewSigns().entrySet()) {
            // A feed that was never applied has no stored sign, so get returns null and the feed
            // is listed. For example, TABLE new "b" against applied "a" is listed, while "a"
            // against "a" is not.
            if (!sign.getValue().equals(standing.getAppliedSigns().get(sign.getKey()))) {
                feeds.add(sign.getKey());
            }
        }
        return feeds;
    }

    @Override
    public void applyNewHashes() {
        // Clearing first drops the signs of feeds missing from the latest list, so such a feed
        // counts as changed if it comes back later.
        standing.getAppliedSigns().clear();
        standing.getAppliedSigns().putAll(standing.getNewSigns());
    }
}
