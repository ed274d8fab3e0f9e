package eu.ralravik.core.config;

/**
 * App config as the core library reads it.
 */
public interface Config {

    Network getNetwork();

    interface Network {
        Urls getUrls();
    }

    interface Urls {
        /**
         * Host of the push notification service, without scheme and path.
         */
        String getLsnpServiceUrl();
    }
}
