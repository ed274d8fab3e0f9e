// Stub for com.twitter.sdk.android.Twitter (obfuscated a_2).
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

/**
 * Stand-in for the Twitter kit (obfuscated com.twitter.sdk.android.a_2, com.twitter.sdk.android.Twitter)
 * handed to Fabric. Twitter is an outside service: the kit does nothing.
 */
public class a_2 {
    private final TwitterAuthConfig mAuthConfig;

    public a_2(TwitterAuthConfig authConfig) {
        mAuthConfig = authConfig;
    }
}
