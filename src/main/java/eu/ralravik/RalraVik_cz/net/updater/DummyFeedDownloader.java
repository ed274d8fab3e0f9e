package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.javalib.net.Request;

/**
 * Downloader of updaters that take their data from child updaters; it never downloads.
 */
class DummyFeedDownloader implements FeedDownloader {
    @Override
    public void makeRequest(Request request) {
    }
}
