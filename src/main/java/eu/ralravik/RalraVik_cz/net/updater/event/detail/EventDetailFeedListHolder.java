package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.net.updater.request.DataHolder;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailFeedList;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailFeedListImpl;

/**
 * Once the common feed was parsed, gives the feed list read from the event as it is now, so
 * later changes of the event's tabs show up without a new download.
 */
public class EventDetailFeedListHolder implements DataHolder<EventDetailFeedList> {

    private final EventEntityProvider eventEntityProvider;
    private final AvailableFeedFeedsExtractor availableFeedFeedsExtractor;
    private boolean loaded;

    public EventDetailFeedListHolder(EventEntityProvider eventEntityProvider, AvailableFeedFeedsExtractor availableFeedFeedsExtractor) {
        this.eventEntityProvider = eventEntityProvider;
        this.availableFeedFeedsExtractor = availableFeedFeedsExtractor;
    }

    @Override
    public EventDetailFeedList getData() {
        final EventEntity eventEntity = eventEntityProvider.getEventEntity();
        if (!loaded || eventEntity == null) {
            return null;
        }
        return new EventDetailFeedListImpl(availableFeedFeedsExtractor.extract(eventEntity));
    }

    @Override
    public void setData(EventDetailFeedList data) {
        loaded = data != null;
    }
}
