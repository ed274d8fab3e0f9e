/*
 * Joins a feed's URL prefix, the project type and the ids with underscores.
 */
package eu.ralravik.javalib.net.updater.event.detail.feed;

public class FeedUrlFormatterImpl implements FeedUrlFormatter {
    private final String projectType;

    public FeedUrlFormatterImpl(String projectType) {
        this.projectType = projectType;
    }

    @Override
    public String getUrlFor(DetailFeed feed, String eventId, String secondaryId) {
        // With project type "x", event "1" and secondary "2", COMMON yields "dcp_x_1_2"; with no
        // secondary it yields "dc_x_1".
        if (secondaryId == null) { // duel
            return feed.getDuelUrl() + projectType + "_" + eventId;
        }
        return feed.getNoDuelUrl() + projectType + "_" + eventId + "_" + secondaryId;
    }
}
