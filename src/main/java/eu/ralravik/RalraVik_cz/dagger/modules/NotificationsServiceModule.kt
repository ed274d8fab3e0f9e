/*
 * Supplies the push-notification Subscriber and its server URL for injection under qualifier
 * annotations. provideLsNpFcmUrl turns the configured host into an https base URL ending in
 * "/v2/". provideLsNpFcmSubscriber passes that URL, the app context and push settings to a private
 * helper, which calls SubscriberFactory.make with a new JSONWrapper and UpdaterUrlLoader.
 */
package eu.ralravik.RalraVik_cz.dagger.modules

import android.content.Context
import eu.ralravik.RalraVik_cz.App
import eu.ralravik.RalraVik_cz.dagger.qualifiers.FcmSubscriber
import eu.ralravik.RalraVik_cz.dagger.qualifiers.LsNpV2ServerUrl
import eu.ralravik.RalraVik_cz.dependency.JSONWrapper
import eu.ralravik.RalraVik_cz.push.UpdaterUrlLoader
import eu.ralravik.core.config.Config
import eu.ralravik.core.dagger.qualifers.AppContext
import eu.ralravik.javalib.push.PushSettingsProvider
import eu.ralravik.javalib.push.Subscriber
import eu.ralravik.javalib.push.SubscriberFactory

class NotificationsServiceModule {

    @FcmSubscriber
    fun provideLsNpFcmSubscriber(
        @AppContext context: Context,
        @LsNpV2ServerUrl serverUrl: String,
        pushSettingsProvider: PushSettingsProvider
    ): Subscriber =
        provideLsNpSubscriber(context, serverUrl, pushSettingsProvider)

    /**
     * The injected context must be the App instance, or the cast throws ClassCastException; the
     * package name and version name identify this client to the server.
     */
    private fun provideLsNpSubscriber(
        @AppContext context: Context,
        serverUrl: String,
        pushSettingsProvider: PushSettingsProvider
    ): Subscriber = SubscriberFactory.make(
            serverUrl,
            JSONWrapper(),
            context.packageName,
        (context as App).packageVersion.name,
            UpdaterUrlLoader(),
            pushSettingsProvider
    )

    /**
     * The scheme and "/v2/" are added here, so the configured value must be a bare host with no
     * scheme or trailing slash.
     */
    @LsNpV2ServerUrl
    fun provideLsNpFcmUrl(config: Config): String =
        "https://${config.network.urls.lsnpServiceUrl}/v2/"
}
