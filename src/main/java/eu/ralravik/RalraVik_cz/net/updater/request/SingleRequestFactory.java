/*
 * Returns the request given at construction, the same instance on every call, for updaters that
 * send one fixed request.
 */
package eu.ralravik.RalraVik_cz.net.updater.request;

import eu.ralravik.javalib.net.Request;

/**
 * Always gives the same request.
 */
public class SingleRequestFactory implements RequestFactory {

    private final Request request;

    public SingleRequestFactory(Request request) {
        this.request = request;
    }

    @Override
    public Request makeRequest() {
        return request;
    }
}
