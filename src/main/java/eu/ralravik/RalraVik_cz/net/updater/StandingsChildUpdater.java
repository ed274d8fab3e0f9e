/*
 * Downloads one standings feed: it asks the shared request factory for a request for its FeedType
 * and gives it to the base class's feed downloader. The response that arrives is kept and passed
 * to the finished callbacks. Start and refresh always send a request. Resume sends one only for
 * the signs feed, so the other feeds keep their earlier response after a pause. Network status
 * goes to the base class first and then to the shared callbacks.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.NetworkErrorCallbacks;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;

public class StandingsChildUpdater extends AbstractUpdater<Response> {

    /**
     * The last response received. It is null until the first feed arrives and is replaced by each
     * later one.
     */
    private Response response;
    private final StandingsRequestFactory requestFactory;
    private final FeedType feed;
    private final NetworkErrorCallbacks networkErrorCallbacks;

    public StandingsChildUpdater(StandingsRequestFactory requestFactory, FeedType feed, NetworkErrorCallbacks networkErrorCallbacks) {
        this.requestFactory = requestFactory;
        this.feed = feed;
        this.networkErrorCallbacks = networkErrorCallbacks;
    }

    @Override
    protected void onFeedReady(Response feed) {
        this.response = feed;
        runOnFinishedCallbacks(feed);
    }

    @Override
    protected Response getData() {
        return response;
    }

    @Override
    protected void stopImpl() {

    }

    @Override
    protected void resumeImpl() {
        // Only the signs feed is fetched again on resume.
        if(feed == StandingFeeds.TABLES_SIGNS){
            makeRequest();
        }
    }

    @Override
    protected void pauseImpl() {

    }

    @Override
    protected void startImpl() {
        makeRequest();
    }

    @Override
    protected void refreshImpl() {
        makeRequest();
    }

    void makeRequest(){
        // A new request is asked from the factory on every call instead of being kept.
        getFeedDownloader().makeRequest(requestFactory.request(feed));
    }

    @Override
    public void notifyNetworkError(Request request) {
        // The shared callbacks are the ones StandingUpdater passes in, so the error also reaches
        // the parent updater.
        super.notifyNetworkError(request);
        networkErrorCallbacks.notifyNetworkError(request);
    }

    @Override
    public void notifyNetworkOk(Request request) {
        super.notifyNetworkOk(request);
        networkErrorCallbacks.notifyNetworkOk(request);
    }
}
