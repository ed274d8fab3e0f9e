// Stub for com.google.firebase.messaging.RemoteMessage.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage: a push message's data.
 */
public class RemoteMessage {
    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = data;
    }

    /** getData */
    public Map<String, String> E() {
        return mData;
    }
}
