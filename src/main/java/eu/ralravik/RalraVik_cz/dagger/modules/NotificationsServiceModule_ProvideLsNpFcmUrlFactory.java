/*
 * Produces the String binding for Dagger by reading a Config from its provider and passing it to
 * the module's provideLsNpFcmUrl on each get(). A null result from the module raises
 * NullPointerException instead of being returned.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import eu.ralravik.core.config.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NotificationsServiceModule_ProvideLsNpFcmUrlFactory implements Factory<String> {
    private final NotificationsServiceModule module;

    private final Provider<Config> configProvider;

    public NotificationsServiceModule_ProvideLsNpFcmUrlFactory(NotificationsServiceModule module,
            Provider<Config> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public String get() {
        return provideLsNpFcmUrl(module, configProvider.get());
    }

    public static NotificationsServiceModule_ProvideLsNpFcmUrlFactory create(
            NotificationsServiceModule module,
            Provider<Config> configProvider) {
        return new NotificationsServiceModule_ProvideLsNpFcmUrlFactory(module, configProvider);
    }

    /**
     * Static form computes the value without building a factory; the same null check applies here
     * as through get().
     */
    public static String provideLsNpFcmUrl(NotificationsServiceModule instance, Config config) {
        return Preconditions.checkNotNull(instance.provideLsNpFcmUrl(config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
