/*
 * Supplies NotificationConfigFactory objects for Dagger: get() pulls a NotificationJsonHelper from
 * its provider and passes it to the module's provideNotificationConfigFactory, then checks the
 * result for null. The helper is fetched and the module method called again on every get(), and
 * this class keeps no result between calls.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import eu.ralravik.RalraVik_cz.push.NotificationConfigFactory;
import eu.ralravik.RalraVik_cz.push.NotificationJsonHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NotificationModule_ProvideNotificationConfigFactoryFactory implements Factory<NotificationConfigFactory> {
    private final NotificationModule module;

    private final Provider<NotificationJsonHelper> notificationJsonHelperProvider;

    public NotificationModule_ProvideNotificationConfigFactoryFactory(
            NotificationModule module,
            Provider<NotificationJsonHelper> notificationJsonHelperProvider) {
        this.module = module;
        this.notificationJsonHelperProvider = notificationJsonHelperProvider;
    }

    @Override
    public NotificationConfigFactory get() {
        return provideNotificationConfigFactory(module, notificationJsonHelperProvider.get());
    }

    /**
     * Static entry point for building this factory; takes the same arguments as the constructor.
     */
    public static NotificationModule_ProvideNotificationConfigFactoryFactory create(
            NotificationModule module,
            Provider<NotificationJsonHelper> notificationJsonHelperProvider) {
        return new NotificationModule_ProvideNotificationConfigFactoryFactory(module, notificationJsonHelperProvider);
    }

    /**
     * Throws NullPointerException with the given message if the module method returns null, so
     * get() never hands null to callers; usable directly without a factory instance.
     */
    public static NotificationConfigFactory provideNotificationConfigFactory(
            NotificationModule instance, NotificationJsonHelper notificationJsonHelper) {
        return Preconditions.checkNotNull(instance.provideNotificationConfigFactory(notificationJsonHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
