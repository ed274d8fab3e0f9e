/*
 * Makes requests for the UPDATE detail feed of one event, keeping a single builder so the last
 * signature header set carries over to later requests.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestFactory;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedUrlFormatter;

import java.util.ArrayList;
import java.util.List;

public class EventSignsFeedRequestBuilder implements RequestFactory {

    private final Request.Builder requestBuilder;

    public EventSignsFeedRequestBuilder(FeedUrlFormatter urlFormatter, String id, String participantId) {
        requestBuilder = new Request.Builder(
                Config.get(Keys.DATA_URL) + urlFormatter.getUrlFor(DetailFeed.UPDATE, id, participantId)
        );
        requestBuilder.setIdent(DetailFeed.UPDATE.getIdent());
        requestBuilder.setPriorityLevel("PRIORITY_LEVEL_REPEAT_ON_FAIL");
    }

    /**
     * Sets the signature header, or clears the headers when sign is null
     * @param sign to be added to X-Signature header
     */
    public void setLastSign(String sign) {
        // The headers are replaced as a whole, not appended to, so earlier signatures are dropped;
        // for example setLastSign("a") then setLastSign("b") leaves only X-Signature:b.
        ArrayList<String> headers = new ArrayList<>();
        if (sign != null) {
            headers.add("X-Signature:" + sign);
        }

        requestBuilder.setHeaders(headers);
    }

    @Override
    public Request makeRequest() {
        // Each call builds from the builder's current state, so it picks up whatever signature was
        // set last.
        return requestBuilder.build();
    }
}
