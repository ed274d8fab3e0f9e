// Stub for com.google.firebase.messaging.FirebaseMessaging.
package com.google.firebase.messaging;

import g.d.b.c.i.h_2;

/**
 * Stand-in for Firebase's FirebaseMessaging. Firebase is an outside service: topic changes succeed
 * at once.
 */
public class FirebaseMessaging {
    /** subscribeToTopic */
    public h_2<Void> c(String topic) {
        return new h_2<Void>(null, null);
    }

    /** unsubscribeFromTopic */
    public h_2<Void> d(String topic) {
        return new h_2<Void>(null, null);
    }
}
