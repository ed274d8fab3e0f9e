// Stub for com.google.firebase.iid.InstanceIdResult (obfuscated a).
package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult (obfuscated com.google.firebase.iid.a).
 */
public class a {
    private final String mToken;

    a(String token) {
        mToken = token;
    }

    /** getToken */
    public String a() {
        return mToken;
    }
}
