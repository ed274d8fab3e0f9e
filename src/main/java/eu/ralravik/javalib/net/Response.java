package eu.ralravik.javalib.net;

/**
 * Downloaded feed: the request it answers, the body text and the X-Signature the server sent.
 */
public class Response {

    public final Request request;
    private final String feed;
    private final String sign;

    public Response(Request request, String feed, String sign) {
        this.request = request;
        this.feed = feed;
        this.sign = sign;
    }

    /**
     * Body of the response, null when the download failed.
     */
    public String getFeed() {
        return feed;
    }

    /**
     * Value of the X-Signature header, null when none was sent.
     */
    public String getSign() {
        return sign;
    }
}
