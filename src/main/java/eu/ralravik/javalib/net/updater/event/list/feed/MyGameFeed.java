/*
 * Pairs a bookmarked event with the feed that carries it. Url, feed type and update feed all come
 * from the wrapped feed. Equality also needs the event id, so two events on one download stay
 * separate until a reducer unwraps them.
 */
package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * A bookmarked event together with the feed it is downloaded from.
 */
public class MyGameFeed implements Feed {
    private final String eventId;
    private final int sportId;
    private final int day;
    private final Feed feedToDownload;

    public MyGameFeed(String eventId, int sportId, int day, Feed feedToDownload) {
        this.eventId = eventId;
        this.sportId = sportId;
        this.day = day;
        this.feedToDownload = feedToDownload;
    }

    public String getEventId() {
        return eventId;
    }

    public int getSportId() {
        return sportId;
    }

    public int getDay() {
        return day;
    }

    public Feed getFeedToDownload() {
        return feedToDownload;
    }

    @Override
    public String getUrl(String projectType) {
        return feedToDownload.getUrl(projectType);
    }

    @Override
    public String getFeedType() {
        return feedToDownload.getFeedType();
    }

    @Override
    public Feed getUpdateFeed() {
        return feedToDownload.getUpdateFeed();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MyGameFeed)) {
            return false;
        }
        MyGameFeed that = (MyGameFeed) o;
        // sportId and day play no part in equality; a null eventId or feedToDownload throws here.
        return eventId.equals(that.eventId) && feedToDownload.equals(that.feedToDownload);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike.
        return 31 * eventId.hashCode() + feedToDownload.hashCode();
    }
}
