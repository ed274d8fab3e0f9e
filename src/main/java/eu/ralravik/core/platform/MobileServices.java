/*
 * Groups the push, subscriber and token-loader services behind one accessor interface.
 */
package eu.ralravik.core.platform;

import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.UserTokenManager;

public interface MobileServices {
    Push push();
    Subscriber subscriber();
    UserTokenManager.TokenLoader tokenLoader();
}
