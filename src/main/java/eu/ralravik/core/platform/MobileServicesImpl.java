package eu.ralravik.core.platform;

import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.UserTokenManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder that returns the three services it was built with.
 */
public final class MobileServicesImpl implements MobileServices {
    private final Push push;
    private final Subscriber subscriber;
    private final UserTokenManager.TokenLoader tokenLoader;

    public MobileServicesImpl(Push push, Subscriber subscriber,
                              UserTokenManager.TokenLoader tokenLoader) {
        // Each argument is checked for null here, so the accessors below never return null.
        Intrinsics.checkNotNullParameter(push, "push");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        Intrinsics.checkNotNullParameter(tokenLoader, "tokenLoader");
        this.push = push;
        this.subscriber = subscriber;
        this.tokenLoader = tokenLoader;
    }

    @Override
    public Push push() {
        return push;
    }

    @Override
    public Subscriber subscriber() {
        return subscriber;
    }

    @Override
    public UserTokenManager.TokenLoader tokenLoader() {
        return tokenLoader;
    }
}
