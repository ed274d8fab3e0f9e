package eu.ralravik.RalraVik_cz.net.updater.request;

import eu.ralravik.javalib.net.Request;

/**
 * Gives the request an updater sends.
 */
public interface RequestFactory {
    Request makeRequest();
}
