/*
 * Supplies the UserTokenManager.TokenLoader binding for Dagger: get() resolves a PushLogger and a
 * PlayServicesHelper from their providers and passes them to the module's provideFcmTokenLoader.
 * The static helper turns a null result into a NullPointerException. Nothing is cached here, so
 * every get() calls the module method again.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PushModule_ProvideFcmTokenLoaderFactory implements Factory<UserTokenManager.TokenLoader> {
    private final PushModule module;

    private final Provider<PushLogger> pushLoggerProvider;

    private final Provider<PlayServicesHelper> playServicesHelperProvider;

    public PushModule_ProvideFcmTokenLoaderFactory(PushModule module,
            Provider<PushLogger> pushLoggerProvider, Provider<PlayServicesHelper> playServicesHelperProvider) {
        this.module = module;
        this.pushLoggerProvider = pushLoggerProvider;
        this.playServicesHelperProvider = playServicesHelperProvider;
    }

    @Override
    public UserTokenManager.TokenLoader get() {
        // Logger is resolved before the PlayServicesHelper; a throwing provider stops the call
        // before the module method runs.
        return provideFcmTokenLoader(module, pushLoggerProvider.get(), playServicesHelperProvider.get());
    }

    /**
     * Same arguments, in the same order, as the constructor.
     */
    public static PushModule_ProvideFcmTokenLoaderFactory create(PushModule module,
            Provider<PushLogger> pushLoggerProvider, Provider<PlayServicesHelper> playServicesHelperProvider) {
        return new PushModule_ProvideFcmTokenLoaderFactory(module, pushLoggerProvider, playServicesHelperProvider);
    }

    /**
     * Lets a loader be built from ready values without a factory instance; null from the module
     * fails with the message below.
     */
    public static UserTokenManager.TokenLoader provideFcmTokenLoader(PushModule instance, PushLogger pushLogger,
            PlayServicesHelper playServicesHelper) {
        return Preconditions.checkNotNull(instance.provideFcmTokenLoader(pushLogger, playServicesHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
