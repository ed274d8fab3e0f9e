/*
 * Downloads one fixed Request through the inherited feed downloader, both on start and on every
 * refresh. The last successful Response is kept as the data and passed to the finished callbacks.
 * A failure is reported as a network error for that request.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;

/**
 * Loads the response of a single request
 */
public class RequestLoader extends AbstractUpdater<Response> {

    private Response response;
    private final Request request;

    public RequestLoader(Request request) {
        this.request = request;
    }

    @Override
    protected void startImpl() {
        getFeedDownloader().makeRequest(request);
    }

    @Override
    protected void refreshImpl() {
        getFeedDownloader().makeRequest(request);
    }

    @Override
    protected void pauseImpl() {

    }

    @Override
    protected void resumeImpl() {

    }

    @Override
    protected void stopImpl() {

    }

    @Override
    protected Response getData() {
        return response;
    }

    @Override
    protected void onFeedReady(Response feed) {
        response = feed;
        runOnFinishedCallbacks(feed);
    }

    @Override
    protected void onFeedFail(Response feed) {
        super.onFeedFail(feed);
        notifyNetworkError(feed.request);
    }
}
