package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.javalib.net.Request;

/**
 * Sends the requests of an updater.
 */
public interface FeedDownloader {
    void makeRequest(Request request);
}
