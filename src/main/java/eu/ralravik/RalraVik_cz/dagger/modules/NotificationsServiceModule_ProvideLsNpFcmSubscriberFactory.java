/*
 * Builds the Subscriber binding for Dagger: each get() resolves a Context, a server URL string and
 * a PushSettingsProvider from their providers and hands them to the module's
 * provideLsNpFcmSubscriber. The static helper turns a null return into a NullPointerException, so
 * get() never yields null. Only the module and providers are stored; no Subscriber is kept between
 * calls.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.Subscriber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory implements Factory<Subscriber> {
    private final NotificationsServiceModule module;

    private final Provider<Context> contextProvider;

    private final Provider<String> serverUrlProvider;

    private final Provider<PushSettingsProvider> pushSettingsProvider;

    public NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory(
            NotificationsServiceModule module,
            Provider<Context> contextProvider,
            Provider<String> serverUrlProvider,
            Provider<PushSettingsProvider> pushSettingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serverUrlProvider = serverUrlProvider;
        this.pushSettingsProvider = pushSettingsProvider;
    }

    @Override
    public Subscriber get() {
        // Arguments are resolved left to right just before the module call; if any provider
        // throws, the module method is not reached.
        return provideLsNpFcmSubscriber(module, contextProvider.get(), serverUrlProvider.get(), pushSettingsProvider.get());
    }

    /**
     * Static factory method taking the same arguments, in the same order, as the constructor.
     */
    public static NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory create(
            NotificationsServiceModule module,
            Provider<Context> contextProvider,
            Provider<String> serverUrlProvider,
            Provider<PushSettingsProvider> pushSettingsProvider) {
        return new NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory(module, contextProvider, serverUrlProvider, pushSettingsProvider);
    }

    /**
     * Lets the Subscriber be built from ready values without a factory instance; the null check is
     * the same as in get().
     */
    public static Subscriber provideLsNpFcmSubscriber(
            NotificationsServiceModule instance, Context context, String serverUrl,
            PushSettingsProvider pushSettingsProvider) {
        return Preconditions.checkNotNull(instance.provideLsNpFcmSubscriber(context, serverUrl, pushSettingsProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
