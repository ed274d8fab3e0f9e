// Stub for com.google.firebase.iid.InstanceIdResult.
package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult.
 */
public class InstanceIdResult {
    private final String mToken;

    InstanceIdResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
