// Stub for com.twitter.sdk.android.Twitter.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

/**
 * Stand-in for the Twitter kit (com.twitter.sdk.android.Twitter)
 * handed to Fabric. Twitter is an outside service: the kit does nothing.
 */
public class Twitter {
    private final TwitterAuthConfig mAuthConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        mAuthConfig = authConfig;
    }
}
