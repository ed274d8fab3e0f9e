package eu.ralravik.javalib.net.client;

import java.util.List;

/**
 * HTTP response of the client: X-Signature and Date headers, status and body.
 */
public interface Response {
    String headerSign();

    long headerTimeInMillis();

    int statusCode();

    /**
     * Body split into chunks; null when it could not be read.
     */
    List<String> getText();

    int getSize();
}
