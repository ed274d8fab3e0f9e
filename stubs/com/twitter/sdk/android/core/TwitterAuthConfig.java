// Stub for com.twitter.sdk.android.core.TwitterAuthConfig.
package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's TwitterAuthConfig: the app's consumer key and secret.
 */
public class TwitterAuthConfig {
    private final String mConsumerKey, mConsumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;
    }
}
