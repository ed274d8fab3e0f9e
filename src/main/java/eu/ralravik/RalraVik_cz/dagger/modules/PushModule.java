/*
 * Supplies the push token loader by building an FCM one from the given push logger and Play
 * services helper.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import eu.ralravik.RalraVik_cz.push.FCMTokenLoader;
import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

/**
 * Provides the push token loader: the FCM one.
 */
public class PushModule {

    /**
     * Makes a new loader on each call; nothing is cached here.
     */
    public UserTokenManager.TokenLoader provideFcmTokenLoader(PushLogger pushLogger, PlayServicesHelper playServicesHelper) {
        return new FCMTokenLoader(pushLogger, playServicesHelper);
    }
}
